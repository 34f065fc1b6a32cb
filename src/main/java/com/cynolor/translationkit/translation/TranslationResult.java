/*
 * Holds the outcome of a translation as one of two value types: a single TextTranslationResult or
 * a MultipartTranslationResult. DefaultTranslator checks which type it receives: a TextResult is
 * unwrapped, cached and saved, while a MultipartResult is turned into a failure. As with the
 * request types, the private constructor limits subclasses to the nested ones, which reach it
 * through the marker constructor.
 */
package com.cynolor.translationkit.translation;

import kotlin.jvm.internal.Intrinsics;

public abstract class TranslationResult {

    private TranslationResult() {
    }

    /**
     * The marker argument is unused; the nested results pass null here.
     */
    public TranslationResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Wraps one text translation; the wrapped result is required to be non-null and never changes.
     */
    public static final class TextResult extends TranslationResult {
        private final TextTranslationResult result;

        public final TextTranslationResult getResult() {
            return this.result;
        }

        public TextResult(TextTranslationResult textTranslationResult) {
            super(null);
            Intrinsics.checkParameterIsNotNull(textTranslationResult, "result");
            this.result = textTranslationResult;
        }

        /**
         * Equality and hashing delegate entirely to the wrapped result, so two wrappers are equal
         * exactly when their results are equal.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TextResult) {
                    TextResult textResult = (TextResult) other;
                    if (Intrinsics.areEqual(this.result, textResult.result)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            TextTranslationResult textTranslationResult = this.result;
            return textTranslationResult != null ? textTranslationResult.hashCode() : 0;
        }

        public String toString() {
            return "Text(result=" + this.result + ")";
        }
    }

    /**
     * Wraps a multipart translation result. The wrapped value is required to be non-null, and
     * equals, hashCode and toString delegate to it.
     */
    public static final class MultipartResult extends TranslationResult {
        private final MultipartTranslationResult result;

        public MultipartResult(MultipartTranslationResult multipartTranslationResult) {
            super(null);
            Intrinsics.checkParameterIsNotNull(multipartTranslationResult, "result");
            this.result = multipartTranslationResult;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MultipartResult) {
                    MultipartResult multipartResult = (MultipartResult) other;
                    if (Intrinsics.areEqual(this.result, multipartResult.result)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            MultipartTranslationResult multipartTranslationResult = this.result;
            return multipartTranslationResult != null ? multipartTranslationResult.hashCode() : 0;
        }

        public String toString() {
            return "Multipart(result=" + this.result + ")";
        }
    }
}
