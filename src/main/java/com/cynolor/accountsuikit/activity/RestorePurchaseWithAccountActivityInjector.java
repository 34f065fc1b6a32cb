/*
 * Static helpers that each write one dependency into the same-named field of a
 * RestorePurchaseWithAccountActivity: the PurchaseFlag, billing checker, dispatchers, both
 * store-specific purchase coordinators and the UserManager. Each call overwrites its field with
 * the argument unchecked. The helpers share no state and need no call order.
 */
package com.cynolor.accountsuikit.activity;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.user.UserManager;

public final class RestorePurchaseWithAccountActivityInjector {
  public static void injectAccountSettings(RestorePurchaseWithAccountActivity target,
      PurchaseFlag accountSettings) {
    // This is the same PurchaseFlag type that AccountAwareNavigator reads to decide whether this
    // activity is opened at all.
    target.accountSettings = accountSettings;
  }

  public static void injectBillingChecker(RestorePurchaseWithAccountActivity target,
      BillingProviderChecker billingChecker) {
    target.billingChecker = billingChecker;
  }

  public static void injectCoroutineDispatchers(RestorePurchaseWithAccountActivity target,
      CoroutineDispatcherProvider coroutineDispatchers) {
    target.coroutineDispatchers = coroutineDispatchers;
  }

  public static void injectGooglePurchaseCoordinator(RestorePurchaseWithAccountActivity target,
      GooglePurchaseCoordinator googlePurchaseCoordinator) {
    // Both coordinators are injected side by side, one for the Google store and one for the Huawei
    // store.
    target.googlePurchaseCoordinator = googlePurchaseCoordinator;
  }

  public static void injectHuaweiPurchaseCoordinator(RestorePurchaseWithAccountActivity target,
      HuaweiPurchaseCoordinator huaweiPurchaseCoordinator) {
    target.huaweiPurchaseCoordinator = huaweiPurchaseCoordinator;
  }

  public static void injectUserRepository(RestorePurchaseWithAccountActivity target,
      UserManager userRepository) {
    target.userRepository = userRepository;
  }
}
