/*
 * Holds no state. Each static setter assigns its argument directly to a ProActivity field
 * reachable from this package, with no null check. The setters touch different fields, so they can
 * run in any order, and repeating a call replaces the earlier value.
 */
package com.cynolor.subscriptionuikit.activity;

import app.conversion.ActivityHandler;
import app.conversion.ProFragmentFactory;
import app.core.CoroutineDispatcherProvider;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.ManageSubscriptionUtil;

/**
 * Each method writes one field of an already built ProActivity.
 */
public final class ProActivityMembersInjector {
    public static void injectCoroutineDispatchers(ProActivity instance, CoroutineDispatcherProvider coroutineDispatchers) {
        instance.coroutineDispatchers = coroutineDispatchers;
    }

    public static void injectRestorePurchaseIntentProvider(ProActivity instance, ActivityHandler restorePurchaseIntentProvider) {
        instance.restorePurchaseIntentProvider = restorePurchaseIntentProvider;
    }

    /**
     * SubscribeActivityMembersInjector also sets a ViewModelFactory, but each injector writes only
     * the field of its own activity type.
     */
    public static void injectViewModelFactory(ProActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectBillingChecker(ProActivity instance, BillingProviderChecker billingChecker) {
        instance.billingChecker = billingChecker;
    }

    /**
     * The ProFragmentFactory is stored under the field name purchaseScreens.
     */
    public static void injectPurchaseScreens(ProActivity instance, ProFragmentFactory purchaseScreens) {
        instance.purchaseScreens = purchaseScreens;
    }

    public static void injectManageSubscriptionUtil(ProActivity instance, ManageSubscriptionUtil manageSubscriptionUtil) {
        instance.manageSubscriptionUtil = manageSubscriptionUtil;
    }
}
