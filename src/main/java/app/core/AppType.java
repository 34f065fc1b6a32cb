/*
 * Enumerates four app kinds as constants to branch on.
 */
package app.core;

public enum AppType {

    ITRANSLATE,

    ITRANSLATE_VOICE,

    CONVERSE,

    KEYBOARD;
}
