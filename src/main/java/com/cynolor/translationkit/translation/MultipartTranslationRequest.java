/*
 * Builds the request body for a multipart translation from a map of keyed texts, a source dialect
 * and a target dialect. The constructor rejects null arguments. It then wraps the map and the
 * source dialect in a Source, and the target dialect in a Target. Only those two nested objects
 * carry @Expose, so they are the fields Gson sees when it is set to honor the annotation. equals,
 * hashCode and toString use the three constructor arguments rather than the nested objects.
 */
package com.cynolor.translationkit.translation;

import com.google.gson.annotations.Expose;
import com.cynolor.translationkit.dialects.Dialect;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MultipartTranslationRequest {
    private final Map<String, String> data;
    private final Dialect sourceDialect;
    private final Dialect targetDialect;
    @Expose
    private final Source source;
    @Expose
    private final Target target;

    public MultipartTranslationRequest(Map<String, String> map, Dialect dialect, Dialect dialect2) {
        Intrinsics.checkParameterIsNotNull(map, "data");
        Intrinsics.checkParameterIsNotNull(dialect, "sourceDialect");
        Intrinsics.checkParameterIsNotNull(dialect2, "targetDialect");
        this.data = map;
        this.sourceDialect = dialect;
        this.targetDialect = dialect2;
        // Source gets the same map reference the caller passed, not a copy. Later changes to that
        // map therefore show up in the serialized body.
        this.source = new Source(this.data, this.sourceDialect);
        this.target = new Target(this.targetDialect);
    }

    public String toString() {
        return "MultipartTranslationRequest(data=" + this.data + ", sourceDialect=" + this.sourceDialect + ", targetDialect=" + this.targetDialect + ")";
    }

    public int hashCode() {
        Map<String, String> map = this.data;
        int i2 = 0;
        // The hash is ((h(data))*31 + h(sourceDialect))*31 + h(targetDialect). For instances built
        // through the constructor the zero fallbacks are not reached, since all three inputs were
        // checked.
        int hashCode = (map != null ? map.hashCode() : 0) * 31;
        Dialect dialect = this.sourceDialect;
        int hashCode2 = (hashCode + (dialect != null ? dialect.hashCode() : 0)) * 31;
        Dialect dialect2 = this.targetDialect;
        if (dialect2 != null) {
            i2 = dialect2.hashCode();
        }
        return hashCode2 + i2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MultipartTranslationRequest) {
                MultipartTranslationRequest multipartTranslationRequest = (MultipartTranslationRequest) obj;
                // Two requests are equal when their maps and both dialects match, even though each
                // builds its own Source and Target instances.
                if (Intrinsics.areEqual(this.data, multipartTranslationRequest.data) && Intrinsics.areEqual(this.sourceDialect, multipartTranslationRequest.sourceDialect) && Intrinsics.areEqual(this.targetDialect, multipartTranslationRequest.targetDialect)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Serialized as the source object: the texts to translate together with the dialect they are
     * written in.
     */
    public static final class Source {
        @Expose
        private final Map<String, String> data;
        @Expose
        private final Dialect dialect;

        public Source(Map<String, String> map, Dialect dialect2) {
            Intrinsics.checkParameterIsNotNull(map, "data");
            Intrinsics.checkParameterIsNotNull(dialect2, "dialect");
            this.data = map;
            this.dialect = dialect2;
        }

        public String toString() {
            return "Source(data=" + this.data + ", dialect=" + this.dialect + ")";
        }

        public int hashCode() {
            Map<String, String> map = this.data;
            int i2 = 0;
            // With an empty map (hash 0), the result is just the dialect's hash.
            int hashCode = (map != null ? map.hashCode() : 0) * 31;
            Dialect dialect2 = this.dialect;
            if (dialect2 != null) {
                i2 = dialect2.hashCode();
            }
            return hashCode + i2;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Source) {
                    Source source = (Source) obj;
                    if (Intrinsics.areEqual(this.data, source.data) && Intrinsics.areEqual(this.dialect, source.dialect)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Serialized as the target object: it carries only the dialect to translate into, with no
     * text.
     */
    public static final class Target {
        @Expose
        private final Dialect dialect;

        public Target(Dialect dialect2) {
            Intrinsics.checkParameterIsNotNull(dialect2, "dialect");
            this.dialect = dialect2;
        }

        public String toString() {
            return "Target(dialect=" + this.dialect + ")";
        }

        public int hashCode() {
            Dialect dialect2 = this.dialect;
            return dialect2 != null ? dialect2.hashCode() : 0;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Target) {
                    if (Intrinsics.areEqual(this.dialect, ((Target) obj).dialect)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }
}
