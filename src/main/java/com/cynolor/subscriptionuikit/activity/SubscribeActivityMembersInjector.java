package com.cynolor.subscriptionuikit.activity;

import com.cynolor.appkit.ConfirmDialog;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.appkit.settings.ThemeSettings;

/**
 * Sets fields on a constructed SubscribeActivity; injectErrorDialog stores the ConfirmDialog as
 * errorDialog.
 */
public final class SubscribeActivityMembersInjector {
    public static void injectThemeSettings(SubscribeActivity instance, ThemeSettings themeConfig) {
        instance.themeSettings = themeConfig;
    }

    public static void injectViewModelFactory(SubscribeActivity instance, ViewModelFactory themeProvider) {
        instance.viewModelFactory = themeProvider;
    }

    public static void injectErrorDialog(SubscribeActivity instance, ConfirmDialog analytics) {
        instance.errorDialog = analytics;
    }
}
