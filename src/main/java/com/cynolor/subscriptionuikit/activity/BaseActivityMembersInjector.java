package com.cynolor.subscriptionuikit.activity;

import app.core.CoroutineDispatcherProvider;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.user.UserManager;

/**
 * It targets RestorePurchaseActivity, and each method assigns one field. Parameter names do not
 * follow the fields; for example, injectAppConfig stores the PurchaseFlag in subscriptionManager.
 */
public final class BaseActivityMembersInjector {
    public static void injectTracker(RestorePurchaseActivity instance, CoroutineDispatcherProvider tracker) {
        instance.coroutineDispatchers = tracker;
    }

    public static void injectStoreConfig(RestorePurchaseActivity instance, BillingProviderChecker storeConfig) {
        instance.billingChecker = storeConfig;
    }

    public static void injectAppConfig(RestorePurchaseActivity instance, PurchaseFlag config) {
        instance.subscriptionManager = config;
    }

    public static void injectUserSession(RestorePurchaseActivity instance, UserManager userSession) {
        instance.userManager = userSession;
    }

    public static void injectBillingClient(RestorePurchaseActivity instance, GooglePurchaseCoordinator billingClient) {
        instance.googlePurchaseCoordinator = billingClient;
    }

    public static void injectPurchaseFlow(RestorePurchaseActivity instance, HuaweiPurchaseCoordinator purchaseFlow) {
        instance.huaweiPurchaseCoordinator = purchaseFlow;
    }
}
