package com.cynolor.translationkit.dialects;

import com.cynolor.translationkit.translation.Translation;

import java.util.Map;

/**
 * Receives a dialect for each translation position.
 */
public interface DialectListener {
    /**
     * Receives one dialect per translation position, keyed by that position.
     */
    void onDialectsReady(Map<Translation.Position, Dialect> dialects, Translation.App appKind);
}
