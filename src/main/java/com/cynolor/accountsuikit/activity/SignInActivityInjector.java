/*
 * Static helpers that each write one dependency into the same-named field of a SignInActivity.
 * They share no state and need no call order. Each one overwrites its field with the argument as
 * given, null included, so the activity's fields must be reachable from this package.
 */
package com.cynolor.accountsuikit.activity;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.appkit.connectivity.ConnectivityMonitor;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.purchase.ReceiptProvider;
import com.cynolor.subscriptionkit.user.UserManager;

public final class SignInActivityInjector {
  public static void injectCoroutineDispatchers(SignInActivity target,
      CoroutineDispatcherProvider coroutineDispatchers) {
    target.coroutineDispatchers = coroutineDispatchers;
  }

  public static void injectNetworkState(SignInActivity target, ConnectivityMonitor networkState) {
    target.networkState = networkState;
  }

  public static void injectPurchaseManager(SignInActivity target,
      ProductRepository purchaseManager) {
    // The field and parameter are named purchaseManager, but the object stored is a
    // ProductRepository.
    target.purchaseManager = purchaseManager;
  }

  public static void injectReceiptProvider(SignInActivity target,
      ReceiptProvider receiptProvider) {
    target.receiptProvider = receiptProvider;
  }

  public static void injectUserRepository(SignInActivity target, UserManager userRepository) {
    target.userRepository = userRepository;
  }
}
