/*
 * Single-method contract for opening a URL string; SettingsActions extends it.
 */
package com.cynolor.keyboard.ui.settings;

public interface UrlOpener {
    void openUrl(String str);
}
