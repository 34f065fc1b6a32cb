/*
 * Static helpers that store the Dagger-provided app identifiers, user settings and view-model
 * factory into SettingsActivity's public fields. SettingsActivity reads the factory when it first
 * builds its view model, and reads the other two in showLicenseDialog.
 */
package com.cynolor.keyboard.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import app.core.AppIdentifiers;

import com.cynolor.keyboard.utils.UserSettings;

public final class SettingsActivityMembersInjector {
    public static void injectAppIdentifiers(SettingsActivity settingsActivity, AppIdentifiers appIdentifiers) {
        settingsActivity.appIdentifiers = appIdentifiers;
    }

    public static void injectUserSettings(SettingsActivity settingsActivity, UserSettings userSettings) {
        settingsActivity.userSettings = userSettings;
    }

    public static void injectViewModelFactory(SettingsActivity settingsActivity, ViewModelProvider.Factory factory) {
        settingsActivity.viewModelFactory = factory;
    }
}
