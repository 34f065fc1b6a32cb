package com.cynolor.keyboardkit.settings;

/**
 * An interface for app preference settings used by the keyboard.
 */
public interface KeyboardSettings {

    /**
     * Read on every vibrate call, so a change takes effect immediately.
     */
    boolean isVibrationEnabled();
}
