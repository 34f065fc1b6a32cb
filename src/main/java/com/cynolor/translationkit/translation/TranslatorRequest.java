/*
 * Pairs the request data with the input type it came from, forming the unit that DefaultTranslator
 * passes to translateRequest. Both fields are required to be non-null and never change. The
 * request compares and hashes by value, using the data's own field-based equality.
 */
package com.cynolor.translationkit.translation;

import com.cynolor.translationkit.translation.Translation.InputType;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorRequest {

    private final TranslationRequestData data;

    private final InputType input;

    public final TranslationRequestData getData() {
        return this.data;
    }

    public final InputType getInput() {
        return this.input;
    }

    public TranslatorRequest(TranslationRequestData translationRequestData, InputType inputType) {
        Intrinsics.checkParameterIsNotNull(translationRequestData, "data");
        Intrinsics.checkParameterIsNotNull(inputType, "input");
        this.data = translationRequestData;
        this.input = inputType;
    }

    /**
     * Two requests are equal when their data objects and their input types are equal; identical
     * text with a different input type is a different request.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TranslatorRequest) {
                TranslatorRequest translatorRequest = (TranslatorRequest) other;
                if (Intrinsics.areEqual(this.data, translatorRequest.data) && Intrinsics.areEqual(this.input, translatorRequest.input)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes data * 31 + input; a data hash of 1026 and an input hash of 5 give 31806 + 5 =
     * 31811.
     */
    public int hashCode() {
        TranslationRequestData translationRequestData = this.data;
        int i = 0;
        int hashCode = (translationRequestData != null ? translationRequestData.hashCode() : 0) * 31;
        InputType inputType = this.input;
        if (inputType != null) {
            i = inputType.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "TranslatorRequest(data=" + this.data + ", input=" + this.input + ")";
    }
}
