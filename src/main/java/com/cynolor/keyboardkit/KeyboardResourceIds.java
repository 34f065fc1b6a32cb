/*
 * Fixed integer identifiers for keyboard resources, for use in resource lookups; the values run
 * consecutively from en_alphabet to long_click_actions_alphabet.
 */
package com.cynolor.keyboardkit;

public final class KeyboardResourceIds {
    public static final int en_alphabet = 2130903040;
    public static final int en_alphabet_codes = 2130903041;
    public static final int en_alphabet_top = 2130903042;
    public static final int en_numbers = 2130903043;
    public static final int en_numbers_codes = 2130903044;
    public static final int en_punctuation = 2130903045;
    public static final int en_punctuation_codes = 2130903046;
    public static final int en_top = 2130903047;
    public static final int long_click_actions = 2130903048;
    public static final int long_click_actions_alphabet = 2130903049;
}
