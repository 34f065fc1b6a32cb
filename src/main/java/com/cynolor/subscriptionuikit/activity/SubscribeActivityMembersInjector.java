/*
 * Static setters with no state of their own. Each writes its argument straight into a
 * SubscribeActivity field visible from this package, without null checks, and the three calls may
 * run in any order.
 */
package com.cynolor.subscriptionuikit.activity;

import com.cynolor.appkit.ConfirmDialog;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.appkit.settings.ThemeSettings;

/**
 * Sets fields on a constructed SubscribeActivity; injectErrorDialog stores the ConfirmDialog as
 * errorDialog.
 */
public final class SubscribeActivityMembersInjector {
    public static void injectThemeSettings(SubscribeActivity instance, ThemeSettings themeSettings) {
        instance.themeSettings = themeSettings;
    }

    public static void injectViewModelFactory(SubscribeActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectErrorDialog(SubscribeActivity instance, ConfirmDialog errorDialog) {
        instance.errorDialog = errorDialog;
    }
}
