/*
 * Holds no state and writes dependencies directly into fields that must be reachable from this
 * package. Each setter touches a different field, so the calls may run in any order, and repeating
 * a call replaces the earlier value.
 */
package com.cynolor.subscriptionuikit.activity;

import app.core.CoroutineDispatcherProvider;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.user.UserManager;

/**
 * It targets RestorePurchaseActivity, and each method assigns one field.
 */
public final class BaseActivityMembersInjector {
    /**
     * Nothing checks for null, so a null argument is stored as given.
     */
    public static void injectCoroutineDispatchers(RestorePurchaseActivity instance, CoroutineDispatcherProvider coroutineDispatchers) {
        instance.coroutineDispatchers = coroutineDispatchers;
    }

    public static void injectBillingChecker(RestorePurchaseActivity instance, BillingProviderChecker billingChecker) {
        instance.billingChecker = billingChecker;
    }

    public static void injectPurchaseFlag(RestorePurchaseActivity instance, PurchaseFlag purchaseFlag) {
        instance.purchaseFlag = purchaseFlag;
    }

    public static void injectUserManager(RestorePurchaseActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    /**
     * Sets the coordinator for one store without checking which billing store the device uses; the
     * Huawei one below is handled the same way.
     */
    public static void injectGooglePurchaseCoordinator(RestorePurchaseActivity instance, GooglePurchaseCoordinator googlePurchaseCoordinator) {
        instance.googlePurchaseCoordinator = googlePurchaseCoordinator;
    }

    public static void injectHuaweiPurchaseCoordinator(RestorePurchaseActivity instance, HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
        instance.huaweiPurchaseCoordinator = huaweiPurchaseCoordinator;
    }
}
