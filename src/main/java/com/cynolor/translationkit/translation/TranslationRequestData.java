/*
 * Holds the input of a translation request as one of two value types: a single text, or a map of
 * texts, each with a source dialect and a target dialect. The base constructor is private, so only
 * the nested classes can extend this type, and they reach it through the marker constructor.
 * DefaultTranslator builds a TextRequestData and wraps it in a TranslatorRequest. Both subclasses
 * compare, hash and print by field values, so requests with equal contents are interchangeable as
 * map keys.
 */
package com.cynolor.translationkit.translation;

import com.cynolor.translationkit.dialects.Dialect;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class TranslationRequestData {

    private TranslationRequestData() {
    }

    /**
     * The marker is ignored; subclasses pass null here only to reach the private constructor.
     */
    public TranslationRequestData(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Single-text request. All three fields are checked for null in the constructor and never
     * change afterwards.
     */
    public static final class TextRequestData extends TranslationRequestData {
        private final Dialect source;
        private final Dialect target;
        private final String text;

        public final Dialect getSource() {
            return this.source;
        }

        public final Dialect getTarget() {
            return this.target;
        }

        public final String getText() {
            return this.text;
        }

        public TextRequestData(Dialect source, Dialect target, String text) {
            super(null);
            Intrinsics.checkParameterIsNotNull(source, "source");
            Intrinsics.checkParameterIsNotNull(target, "target");
            Intrinsics.checkParameterIsNotNull(text, "text");
            this.source = source;
            this.target = target;
            this.text = text;
        }

        /**
         * Two instances are equal when source, target and text are all equal; the text is compared
         * exactly, so whitespace and case count.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TextRequestData) {
                    TextRequestData textRequestData = (TextRequestData) other;
                    if (Intrinsics.areEqual(this.source, textRequestData.source) && Intrinsics.areEqual(this.target, textRequestData.target) && Intrinsics.areEqual(this.text, textRequestData.text)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the field hashes as (source * 31 + target) * 31 + text; for hashes 1, 2 and 3
         * this gives (31 + 2) * 31 + 3 = 1026.
         */
        public int hashCode() {
            Dialect source = this.source;
            int i = 0;
            int hashCode = (source != null ? source.hashCode() : 0) * 31;
            Dialect target = this.target;
            int hashCode2 = (hashCode + (target != null ? target.hashCode() : 0)) * 31;
            String text = this.text;
            if (text != null) {
                i = text.hashCode();
            }
            return hashCode2 + i;
        }

        public String toString() {
            return "Text(source=" + this.source + ", target=" + this.target + ", text=" + this.text + ")";
        }
    }

    /**
     * Multi-text request whose texts map holds the strings to translate. Unlike TextRequestData
     * its fields are not final.
     */
    public static final class MultipartRequestData extends TranslationRequestData {
        private Dialect source;
        private Dialect target;
        private Map<String, String> texts;

        public final Dialect getSource() {
            return this.source;
        }

        public final Dialect getTarget() {
            return this.target;
        }

        public final Map<String, String> getTexts() {
            return this.texts;
        }

        /**
         * Leaves all three fields null; equals and hashCode below handle that through the null
         * branches and Intrinsics.areEqual.
         */
        protected MultipartRequestData() {
            super(null);
        }

        /**
         * Keeps the map reference as passed, so later changes to that map change this object's
         * equality and hash.
         */
        public MultipartRequestData(Dialect source, Dialect target, Map<String, String> texts) {
            super(null);
            Intrinsics.checkParameterIsNotNull(source, "source");
            Intrinsics.checkParameterIsNotNull(target, "target");
            Intrinsics.checkParameterIsNotNull(texts, "texts");
            this.source = source;
            this.target = target;
            this.texts = texts;
        }

        /**
         * Maps compare by their entries, so two requests with the same key-value pairs are equal
         * whatever the map class or insertion order.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MultipartRequestData) {
                    MultipartRequestData multipartRequestData = (MultipartRequestData) other;
                    if (Intrinsics.areEqual(this.source, multipartRequestData.source) && Intrinsics.areEqual(this.target, multipartRequestData.target) && Intrinsics.areEqual(this.texts, multipartRequestData.texts)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Same 31-based combination as TextRequestData, using the map's hash (the sum of its entry
         * hashes) in place of the text hash.
         */
        public int hashCode() {
            Dialect source = this.source;
            int i = 0;
            int hashCode = (source != null ? source.hashCode() : 0) * 31;
            Dialect target = this.target;
            int hashCode2 = (hashCode + (target != null ? target.hashCode() : 0)) * 31;
            Map<String, String> map = this.texts;
            if (map != null) {
                i = map.hashCode();
            }
            return hashCode2 + i;
        }

        public String toString() {
            return "Multipart(source=" + this.source + ", target=" + this.target + ", texts=" + this.texts + ")";
        }
    }
}
