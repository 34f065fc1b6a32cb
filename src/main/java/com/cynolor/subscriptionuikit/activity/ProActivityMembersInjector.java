package com.cynolor.subscriptionuikit.activity;

import app.conversion.ActivityHandler;
import app.conversion.ProFragmentFactory;
import app.core.CoroutineDispatcherProvider;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.ManageSubscriptionUtil;

/**
 * Each method writes one field of an already built ProActivity. Parameter names differ from the
 * fields, so go by the assigned field; for example, tracker is stored in coroutineDispatchers.
 */
public final class ProActivityMembersInjector {
    public static void injectCoroutineDispatchers(ProActivity instance, CoroutineDispatcherProvider tracker) {
        instance.coroutineDispatchers = tracker;
    }

    public static void injectRestorePurchaseIntentProvider(ProActivity instance, ActivityHandler settings) {
        instance.restorePurchaseIntentProvider = settings;
    }

    public static void injectViewModelFactory(ProActivity instance, ViewModelFactory themeProvider) {
        instance.viewModelFactory = themeProvider;
    }

    public static void injectBillingChecker(ProActivity instance, BillingProviderChecker storeConfig) {
        instance.billingChecker = storeConfig;
    }

    public static void injectPurchaseScreens(ProActivity instance, ProFragmentFactory session) {
        instance.purchaseScreens = session;
    }

    public static void injectManageSubscriptionUtil(ProActivity instance, ManageSubscriptionUtil purchaseManager) {
        instance.manageSubscriptionUtil = purchaseManager;
    }
}
