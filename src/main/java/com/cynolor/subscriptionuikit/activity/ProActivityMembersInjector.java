package com.cynolor.subscriptionuikit.activity;

import app.conversion.ActivityHandler;
import app.conversion.ProFragmentFactory;
import app.core.CoroutineDispatcherProvider;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.ManageSubscriptionUtil;

/**
 * Each method writes one field of an already built ProActivity. Parameter names differ from the
 * fields, so go by the assigned field; for example, injectTracker sets coroutineDispatchers.
 */
public final class ProActivityMembersInjector {
    public static void injectTracker(ProActivity instance, CoroutineDispatcherProvider tracker) {
        instance.coroutineDispatchers = tracker;
    }

    public static void injectSettings(ProActivity instance, ActivityHandler settings) {
        instance.restorePurchaseIntentProvider = settings;
    }

    public static void injectThemeProvider(ProActivity instance, ViewModelFactory themeProvider) {
        instance.viewModelFactory = themeProvider;
    }

    public static void injectStoreConfig(ProActivity instance, BillingProviderChecker storeConfig) {
        instance.billingChecker = storeConfig;
    }

    public static void injectSession(ProActivity instance, ProFragmentFactory session) {
        instance.purchaseScreens = session;
    }

    public static void injectPurchaseManager(ProActivity instance, ManageSubscriptionUtil purchaseManager) {
        instance.manageSubscriptionUtil = purchaseManager;
    }
}
