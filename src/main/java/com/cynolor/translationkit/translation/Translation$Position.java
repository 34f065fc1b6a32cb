package com.cynolor.translationkit.translation;

/**
 * Tells whether something belongs to the source or the target side.
 */
public enum Translation$Position {
    SOURCE,
    TARGET
}
