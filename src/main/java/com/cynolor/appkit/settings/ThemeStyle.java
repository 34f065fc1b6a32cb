/*
 * Style variants passed to ThemeSettings.styleFor; ThemedActivity starts at STANDARD.
 */
package com.cynolor.appkit.settings;

public enum ThemeStyle {
    STANDARD,
    SIMPLE,
    TRANSLUCENT
}
