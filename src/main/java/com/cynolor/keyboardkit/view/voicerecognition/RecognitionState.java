/*
 * Enumerates three recognition states: IDLE, LOADING and TRANSLATING, in that ordinal order.
 */
package com.cynolor.keyboardkit.view.voicerecognition;

public enum RecognitionState {
    IDLE,
    LOADING,
    TRANSLATING
}
