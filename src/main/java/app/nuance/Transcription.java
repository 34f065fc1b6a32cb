/*
 * Immutable pair of a recognized text and an integer confidence (the engine stores the score
 * multiplied by 1000). equals and hashCode use both fields, so the same text with different
 * confidence values gives two unequal objects.
 */
package app.nuance;

import kotlin.jvm.internal.Intrinsics;

public final class Transcription {
    private final String text;
    private final int confidence;

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof Transcription) {
                Transcription other = (Transcription)o;
                if(Intrinsics.areEqual(this.text, other.text) && this.confidence == other.confidence) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.text;
        int result = text != null ? text.hashCode() : 0;
        // A null text counts as 0. For example, null text with confidence 500 gives 0*31 + 500 =
        // 500.
        return result * 31 + (Integer.valueOf(this.confidence)).hashCode();
    }

    @Override
    public String toString() {
        return "Transcription(text=" + this.text + ", confidence=" + this.confidence + ")";
    }

    public Transcription(String text, int confidence) {
        super();
        this.text = text;
        this.confidence = confidence;
    }
}
