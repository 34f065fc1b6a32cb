/*
 * Builds the request body for translating a single piece of text from a source dialect into a
 * target dialect. The constructor rejects null arguments. It then wraps the text and the source
 * dialect in a Source, and the target dialect in a Target; those two nested objects are the only
 * fields marked @Expose. The plain text and dialect fields stay alongside for equals, hashCode and
 * toString, which ignore the nested objects.
 */
package com.cynolor.translationkit.translation;

import com.google.gson.annotations.Expose;
import com.cynolor.translationkit.dialects.Dialect;

import kotlin.jvm.internal.Intrinsics;

public final class TextTranslationRequest {
    /**
     * These constructor inputs carry no annotation. The serialized form reaches their values only
     * through source and target.
     */
    private final String text;
    private final Dialect sourceDialect;
    private final Dialect targetDialect;
    @Expose
    private final Source source;
    @Expose
    private final Target target;

    public TextTranslationRequest(String str, Dialect dialect, Dialect dialect2) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        Intrinsics.checkParameterIsNotNull(dialect, "sourceDialect");
        Intrinsics.checkParameterIsNotNull(dialect2, "targetDialect");
        this.text = str;
        this.sourceDialect = dialect;
        this.targetDialect = dialect2;
        // Source and Target are built once here from the already-checked inputs. Because every
        // field is final, they keep matching text and the two dialects.
        this.source = new Source(this.text, this.sourceDialect);
        this.target = new Target(this.targetDialect);
    }

    public String toString() {
        return "TextTranslationRequest(text=" + this.text + ", sourceDialect=" + this.sourceDialect + ", targetDialect=" + this.targetDialect + ")";
    }

    public int hashCode() {
        String str = this.text;
        int i2 = 0;
        // The hash is ((h(text))*31 + h(sourceDialect))*31 + h(targetDialect). For example, an
        // empty text contributes 0, which leaves h(sourceDialect)*31 + h(targetDialect).
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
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
            if (obj instanceof TextTranslationRequest) {
                TextTranslationRequest textTranslationRequest = (TextTranslationRequest) obj;
                // Equality compares the text and both dialects by value. Two requests for the same
                // text into different target dialects are therefore unequal.
                if (Intrinsics.areEqual(this.text, textTranslationRequest.text) && Intrinsics.areEqual(this.sourceDialect, textTranslationRequest.sourceDialect) && Intrinsics.areEqual(this.targetDialect, textTranslationRequest.targetDialect)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Serialized source part: the text to translate together with the dialect it is written in.
     */
    public static final class Source {
        @Expose
        private final String text;
        @Expose
        private final Dialect dialect;

        public Source(String str, Dialect dialect2) {
            // Both arguments must be non-null; a null one makes the check throw before any field
            // is set.
            Intrinsics.checkParameterIsNotNull(str, "text");
            Intrinsics.checkParameterIsNotNull(dialect2, "dialect");
            this.text = str;
            this.dialect = dialect2;
        }

        public String toString() {
            return "Source(text=" + this.text + ", dialect=" + this.dialect + ")";
        }

        public int hashCode() {
            String str = this.text;
            int i2 = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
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
                    if (Intrinsics.areEqual(this.text, source.text) && Intrinsics.areEqual(this.dialect, source.dialect)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Serialized target part: it only names the dialect to translate into.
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
            // The hash equals the dialect's own hash, or 0 if the dialect were null.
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
