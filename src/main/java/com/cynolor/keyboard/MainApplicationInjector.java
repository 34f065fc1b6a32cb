/*
 * Static setters that inject values into MainApplication's public fields, one setter per field.
 * Each setter assigns the value directly with no check. A field passed null, or never set, makes
 * MainApplication throw an uninitialized-property exception when it first reads that field.
 */
package com.cynolor.keyboard;

import com.cynolor.appkit.tracking.sinks.AdjustTracker;
import com.cynolor.appkit.tracking.sinks.BackendTracker;
import com.cynolor.keyboard.utils.UserSettings;
import com.cynolor.keyboardkit.events.EventBus;

import app.core.AppIdentifiers;
import dagger.android.DispatchingAndroidInjector;

public final class MainApplicationInjector {

    public static void setAdjustTracker(MainApplication instance, AdjustTracker adjustTracker) {
        instance.adjustTracker = adjustTracker;
    }

    public static void setAndroidInjector(MainApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void setAppIdentifiers(MainApplication instance, AppIdentifiers appIdentifiers) {
        instance.appIdentifiers = appIdentifiers;
    }

    public static void setAppStartup(MainApplication instance, AppStartup appStartup) {
        instance.appStartup = appStartup;
    }

    public static void setBackendTracker(MainApplication instance, BackendTracker backendTracker) {
        instance.backendTracker = backendTracker;
    }

    public static void setKeyboardActions(MainApplication instance, EventBus keyboardActions) {
        instance.keyboardActions = keyboardActions;
    }

    public static void setUserSettings(MainApplication instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }
}
