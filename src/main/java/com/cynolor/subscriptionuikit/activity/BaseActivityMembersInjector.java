package com.cynolor.subscriptionuikit.activity;

import app.core.CoroutineDispatcherProvider;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.user.UserManager;

/**
 * It targets RestorePurchaseActivity, and each method assigns one field. Parameter names do not
 * follow the fields; for example, the PurchaseFlag config is stored in subscriptionManager.
 */
public final class BaseActivityMembersInjector {
    public static void injectCoroutineDispatchers(RestorePurchaseActivity instance, CoroutineDispatcherProvider tracker) {
        instance.coroutineDispatchers = tracker;
    }

    public static void injectBillingChecker(RestorePurchaseActivity instance, BillingProviderChecker storeConfig) {
        instance.billingChecker = storeConfig;
    }

    public static void injectSubscriptionManager(RestorePurchaseActivity instance, PurchaseFlag config) {
        instance.subscriptionManager = config;
    }

    public static void injectUserManager(RestorePurchaseActivity instance, UserManager userSession) {
        instance.userManager = userSession;
    }

    public static void injectGooglePurchaseCoordinator(RestorePurchaseActivity instance, GooglePurchaseCoordinator billingClient) {
        instance.googlePurchaseCoordinator = billingClient;
    }

    public static void injectHuaweiPurchaseCoordinator(RestorePurchaseActivity instance, HuaweiPurchaseCoordinator purchaseFlow) {
        instance.huaweiPurchaseCoordinator = purchaseFlow;
    }
}
