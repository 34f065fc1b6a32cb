/*
 * Zero-argument function returning the installed Theme's ThemeSettings; ThemedActivity's lazy runs
 * it once on first use, and it throws if Theme.Companion.createAndInstall has not been called yet.
 */
package com.cynolor.appkit.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThemeSettingsInitializer extends Lambda<ThemeSettings> implements Function0<ThemeSettings> {
    public static final ThemeSettingsInitializer INSTANCE = new ThemeSettingsInitializer();

    ThemeSettingsInitializer() {
        super(0);
    }

    @Override
    public final ThemeSettings invoke() {
        return Theme.Companion.getInstance().getThemeSettings();
    }
}
