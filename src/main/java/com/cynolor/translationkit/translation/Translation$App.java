package com.cynolor.translationkit.translation;

/**
 * Each constant carries a fixed string that can differ from its name, as with BROWSER and CHAT.
 */
public enum Translation$App {
    MAIN("main"),
    KEYBOARD("keyboard"),
    WIDGET("widget"),
    WATCH("watch"),
    BROWSER("safari"),
    CHAT("message"),
    MAIN_PHRASEBOOK("mainphrasebook"),
    LIGHTWEIGHT_UI("lightweight");

    private final String value;

    Translation$App(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
