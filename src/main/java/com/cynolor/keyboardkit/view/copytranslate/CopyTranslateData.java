/*
 * Immutable value holding a source language name, a target language name and a translated text.
 * The constructor rejects null for any of the three through Kotlin's parameter checks, so each
 * instance always carries three non-null strings. Equality, hashing and the text form all use the
 * three fields in declaration order.
 */
package com.cynolor.keyboardkit.view.copytranslate;

import kotlin.jvm.internal.Intrinsics;

// Copy Translate data holder
public final class CopyTranslateData {
    private final String inputLanguageName;
    private final String outputLanguageName;
    private final String translatedText;

    /**
     * Each check throws before any field is assigned, so a rejected call leaves no partly built
     * object.
     */
    public CopyTranslateData(String inputLanguageName, String outputLanguageName, String translatedText) {
        Intrinsics.checkNotNullParameter(inputLanguageName, "inputLanguageName");
        Intrinsics.checkNotNullParameter(outputLanguageName, "outputLanguageName");
        Intrinsics.checkNotNullParameter(translatedText, "translatedText");
        this.inputLanguageName = inputLanguageName;
        this.outputLanguageName = outputLanguageName;
        this.translatedText = translatedText;
    }

    public final String getInputLanguageName() {
        return this.inputLanguageName;
    }

    public final String getOutputLanguageName() {
        return this.outputLanguageName;
    }

    public final String getTranslatedText() {
        return this.translatedText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CopyTranslateData) {
                CopyTranslateData copyTranslateData = (CopyTranslateData) obj;
                // Strings are compared by content, so two instances built from equal strings are
                // equal even when the string objects differ.
                if (!Intrinsics.areEqual(this.inputLanguageName, copyTranslateData.inputLanguageName) || !Intrinsics.areEqual(this.outputLanguageName, copyTranslateData.outputLanguageName) || !Intrinsics.areEqual(this.translatedText, copyTranslateData.translatedText)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.inputLanguageName;
        int textHash = 0;
        // The result is (a*31 + b)*31 + c for the three field hashes a, b and c, which is 961a +
        // 31b + c, wrapping on int overflow. The null branches only guard the zero fallback, since
        // the constructor already refuses nulls.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.outputLanguageName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.translatedText;
        if (str3 != null) {
            textHash = str3.hashCode();
        }
        return hashCode2 + textHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CopyTranslateData(inputLanguageName=");
        sb.append(this.inputLanguageName);
        sb.append(", outputLanguageName=");
        sb.append(this.outputLanguageName);
        sb.append(", translatedText=");
        sb.append(this.translatedText);
        sb.append(")");
        return sb.toString();
    }
}
