package com.cynolor.accountsuikit.activity;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.appkit.connectivity.ConnectivityMonitor;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.purchase.ReceiptProvider;
import com.cynolor.subscriptionkit.user.UserManager;

/**
 * Static setters for CreateAccountActivity's fields. Each call overwrites the field, so the last
 * call wins, and a null argument is stored as it is.
 */
public final class CreateAccountActivityInjector {
  public static void injectCoroutineDispatchers(CreateAccountActivity target,
      CoroutineDispatcherProvider viewModelFactory) {
    target.coroutineDispatchers = viewModelFactory;
  }

  public static void injectNetworkState(CreateAccountActivity target, ConnectivityMonitor tracker) {
    target.networkState = tracker;
  }

  public static void injectPurchaseManager(CreateAccountActivity target,
      ProductRepository purchaseService) {
    target.purchaseManager = purchaseService;
  }

  public static void injectReceiptProvider(CreateAccountActivity target,
      ReceiptProvider purchaseRestorer) {
    target.receiptProvider = purchaseRestorer;
  }

  public static void injectUserRepository(CreateAccountActivity target, UserManager userService) {
    target.userRepository = userService;
  }
}
