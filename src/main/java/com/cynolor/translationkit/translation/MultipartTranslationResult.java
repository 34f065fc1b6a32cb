/*
 * Represents a parsed multipart translation response. It holds source and target
 * MultipartTranslation parts plus the raw JSON string it came from. Companion.parse hands the JSON
 * to a TextTranslationResultParser. On success it fills a missing source map, stores the raw text
 * in data and passes the result on; parser errors go straight to onFailure. valid treats a
 * response as usable only when both parts exist and the target map is non-empty.
 */
package com.cynolor.translationkit.translation;

import com.google.gson.annotations.Expose;
import com.cynolor.foundationkit.http.Validatable;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultipartTranslationResult implements Validatable {
    public static final Companion Companion = new Companion(null);
    private String data;
    @Expose
    private MultipartTranslation source;
    @Expose
    private MultipartTranslation target;

    public static final class Companion {
        private Companion() {
        }

        public static void parse(String str, TextTranslationResultParser textTranslationResultParser, Function1<? super MultipartTranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
            Intrinsics.checkParameterIsNotNull(str, "jsonString");
            Intrinsics.checkParameterIsNotNull(textTranslationResultParser, "parser");
            Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
            Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");
            // The parser is asked to build a MultipartTranslationResult, so the cast in the
            // success callback relies on it returning that type.
            textTranslationResultParser.parseJson(str, MultipartTranslationResult.class, result -> {
                Intrinsics.checkParameterIsNotNull(result, "result");
                MultipartTranslationResult translationResult = (MultipartTranslationResult) result;
                // A response without source data gets an empty map
                if (translationResult.getSource().getData() == null) {
                    translationResult.getSource().setData(MapsKt.emptyMap());
                }
                // The raw input string is kept so the result carries the exact response text
                // alongside the parsed parts.
                translationResult.setData(str);
                onSuccess.invoke(translationResult);
                return Unit.INSTANCE;
            }, it -> {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Parser failures are passed through unchanged, and no result object reaches the
                // caller.
                onFailure.invoke(it);
                return Unit.INSTANCE;
            });
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final MultipartTranslation getSource() {
        return this.source;
    }

    public final void setData(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.data = str;
    }

    public boolean valid(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "any");
        // Only the source's presence matters here; its dialect and data are not checked.
        if (this.source == null) {
            return false;
        }
        MultipartTranslation multipartTranslation2 = this.target;
        if (multipartTranslation2 == null) {
            return false;
        }
        if (multipartTranslation2.getData() == null) {
            return false;
        }
        // A target with an empty map is rejected. For example, a response whose target data is {}
        // yields false even when both parts exist.
        return !this.target.getData().isEmpty();
    }

    public String toString() {
        return "MultipartTranslationResult(source=" + this.source + ", target=" + this.target + ", data=" + this.data + ")";
    }

    public int hashCode() {
        MultipartTranslation multipartTranslation = this.source;
        int i2 = 0;
        int hashCode = (multipartTranslation != null ? multipartTranslation.hashCode() : 0) * 31;
        MultipartTranslation multipartTranslation2 = this.target;
        int hashCode2 = (hashCode + (multipartTranslation2 != null ? multipartTranslation2.hashCode() : 0)) * 31;
        String str = this.data;
        if (str != null) {
            i2 = str.hashCode();
        }
        return hashCode2 + i2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MultipartTranslationResult) {
                MultipartTranslationResult multipartTranslationResult = (MultipartTranslationResult) obj;
                // equals also compares the raw JSON in data, so two results with equal source and
                // target parts but different response text are unequal.
                if (Intrinsics.areEqual(this.source, multipartTranslationResult.source) && Intrinsics.areEqual(this.target, multipartTranslationResult.target) && Intrinsics.areEqual(this.data, multipartTranslationResult.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
