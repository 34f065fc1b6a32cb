/*
 * Holds the settings for one translator: the translation path, the API key, the input type and a
 * premium flag. All but the flag are required to be non-null when the object is built. Equality,
 * hashing and printing cover all four fields, so two configurations with the same settings are
 * interchangeable.
 */
package com.cynolor.translationkit.translation;

import com.cynolor.translationkit.translation.Translation.InputType;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorConfiguration {

    private final TranslationPath type;
    private final String apiKey;
    private final InputType input;
    private final boolean premium;

    public TranslatorConfiguration(TranslationPath type, String apiKey, InputType input, boolean premium) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
        Intrinsics.checkParameterIsNotNull(input, "input");

        this.type = type;
        this.apiKey = apiKey;
        this.input = input;
        this.premium = premium;
    }

    public final TranslationPath getType() {
        return type;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final InputType getInputType() {
        return input;
    }

    public final boolean isPremium() {
        return premium;
    }

    /**
     * Both objects must be TranslatorConfiguration instances; then type, apiKey and input are
     * compared first, and premium decides the result only when those three match.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TranslatorConfiguration) {
                TranslatorConfiguration translatorConfiguration = (TranslatorConfiguration) other;
                if (Intrinsics.areEqual(this.type, translatorConfiguration.type) && Intrinsics.areEqual(this.apiKey, translatorConfiguration.apiKey) && Intrinsics.areEqual(this.input, translatorConfiguration.input)) {
                    return this.premium == translatorConfiguration.premium;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes ((type * 31 + apiKey) * 31 + input) * 31 + (premium ? 1 : 0); for hashes 1, 2 and 3
     * with premium true this is 1026 * 31 + 1 = 31807.
     */
    public int hashCode() {
        TranslationPath translationPath = this.type;
        int i = 0;
        int hashCode = (translationPath != null ? translationPath.hashCode() : 0) * 31;
        String apiKey = this.apiKey;
        int hashCode2 = (hashCode + (apiKey != null ? apiKey.hashCode() : 0)) * 31;
        InputType inputType = this.input;
        if (inputType != null) {
            i = inputType.hashCode();
        }
        int i2 = (hashCode2 + i) * 31;
        boolean premium = this.premium;
        if (premium) {
            premium = true;
        }
        return i2 + (premium ? 1 : 0);
    }

    /**
     * The output includes every field value, apiKey among them.
     */
    public String toString() {
        return "TranslatorConfiguration(type=" + this.type + ", apiKey=" + this.apiKey + ", input=" + this.input + ", premium=" + this.premium + ")";
    }
}
