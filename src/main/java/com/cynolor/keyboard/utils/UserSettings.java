/*
 * Stores user settings in a private SharedPreferences file named UserSettings and serves them to
 * theme and keyboard code. Boolean settings go through readBoolean and writeBoolean, which fall
 * back to the defaults map when a key has not been stored yet. One shared editor is used for every
 * write, and each write is committed at once.
 */
package com.cynolor.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynolor.appkit.settings.ThemeSettings;
import com.cynolor.appkit.settings.ThemeStyle;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboardkit.settings.KeyboardSettings;

import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class UserSettings
implements ThemeSettings,
KeyboardSettings {
    public static final Companion Companion = new Companion(null);
    /**
     * HapticFeedbackEnabled is the only entry, so vibration reads as true until a value has been
     * stored; any key missing here defaults to false.
     */
    private static final Map<SettingKey, Boolean> defaults = MapsKt.mapOf(TuplesKt.to(SettingKey.HapticFeedbackEnabled, true));
    private final SharedPreferences.Editor editor;
    private boolean initialized;
    private final SharedPreferences preferences;

    @Inject
    public UserSettings(Context context) {
        ThemeSettings.ThemeMode themeMode = ThemeSettings.ThemeMode.SYSTEM;
        SharedPreferences sharedPreferences = context.getSharedPreferences("UserSettings", 0);
        this.preferences = sharedPreferences;
        SharedPreferences.Editor editor = this.preferences.edit();
        this.editor = editor;
    }

    private final boolean readBoolean(SettingKey settingKey) {
        // For example, LaunchedBefore has no entry in the map, so a fresh install reads false.
        return this.preferences.getBoolean(settingKey.getKey(), UserSettings.defaults.get(settingKey) != null && UserSettings.defaults.get(settingKey).booleanValue());
    }

    private final void writeBoolean(SettingKey settingKey, boolean value) {
        // Skipping an equal value avoids a disk commit; writing a value equal to its default also
        // stores nothing.
        if (this.readBoolean(settingKey) == value) {
            return;
        }
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded.
        this.editor.putBoolean(settingKey.getKey(), value).commit();
    }

    public final long getLastProConversionAtStart() {
        return this.preferences.getLong(SettingKey.LastProConversionAtStart.getKey(), 0L);
    }

    public final boolean getLaunchedBefore() {
        return this.preferences.getBoolean(SettingKey.LaunchedBefore.getKey(), false);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean isVibrationEnabled() {
        return this.readBoolean(SettingKey.HapticFeedbackEnabled);
    }

    /**
     * Unlike the boolean setters, this commits even when the stored value is unchanged.
     */
    public final void setLastProConversionAtStart(long value) {
        this.editor.putLong(SettingKey.LastProConversionAtStart.getKey(), value).commit();
    }

    public final void setLaunchedBefore(boolean value) {
        this.writeBoolean(SettingKey.LaunchedBefore, value);
    }

    @Override
    public int styleFor(ThemeStyle themeStyle) {
        return R.style.AppTheme;
    }

    /**
     * The key strings are the SharedPreferences keys, so renaming one loses the value stored under
     * the old key.
     */
    public static enum SettingKey {
        LaunchedBefore("userSettings.launchedBefore"),
        HapticFeedbackEnabled("userSettings.hapticFeedbackEnabled"),
        LastProConversionAtStart("userSettings.lastProConversionAtStart");
        
        private final String key;

        private SettingKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
