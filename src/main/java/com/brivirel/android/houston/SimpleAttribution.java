package com.brivirel.android.houston;

/**
 * Simple attribution data class
 */

public class SimpleAttribution {

    /**
     * Has no setter or constructor argument, so it stays null unless reflection sets it.
     */
    private String source;

    public final String getSource() {
        return source;
    }
}
