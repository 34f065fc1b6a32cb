package com.cynolor.accountsuikit.activity;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.appkit.connectivity.ConnectivityMonitor;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.purchase.ReceiptProvider;
import com.cynolor.subscriptionkit.user.UserManager;

/**
 * Sets the same five fields, with the same types, as CreateAccountActivityInjector. Each call
 * overwrites the field it sets.
 */
public final class SignInActivityInjector {
  public static void injectCoroutineDispatchers(SignInActivity target,
      CoroutineDispatcherProvider viewModelFactory) {
    target.coroutineDispatchers = viewModelFactory;
  }

  public static void injectNetworkState(SignInActivity target, ConnectivityMonitor tracker) {
    target.networkState = tracker;
  }

  public static void injectPurchaseManager(SignInActivity target,
      ProductRepository purchaseService) {
    target.purchaseManager = purchaseService;
  }

  public static void injectReceiptProvider(SignInActivity target,
      ReceiptProvider purchaseRestorer) {
    target.receiptProvider = purchaseRestorer;
  }

  public static void injectUserRepository(SignInActivity target, UserManager userService) {
    target.userRepository = userService;
  }
}
