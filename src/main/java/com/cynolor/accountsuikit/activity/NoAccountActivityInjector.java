/*
 * Static helpers that each write one dependency into the same-named field of a NoAccountActivity:
 * dispatchers, ProductRepository, ReceiptProvider and UserManager. They keep no state, need no
 * call order, and store each argument unchecked, null included.
 */
package com.cynolor.accountsuikit.activity;

import app.core.CoroutineDispatcherProvider;

import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.purchase.ReceiptProvider;
import com.cynolor.subscriptionkit.user.UserManager;

public final class NoAccountActivityInjector {
  public static void injectCoroutineDispatchers(NoAccountActivity target,
      CoroutineDispatcherProvider coroutineDispatchers) {
    target.coroutineDispatchers = coroutineDispatchers;
  }

  public static void injectPurchaseService(NoAccountActivity target,
      ProductRepository purchaseService) {
    // Here the ProductRepository goes into a field named purchaseService, not purchaseManager as
    // on the sign-in screen.
    target.purchaseService = purchaseService;
  }

  public static void injectReceiptProvider(NoAccountActivity target,
      ReceiptProvider receiptProvider) {
    target.receiptProvider = receiptProvider;
  }

  public static void injectUserRepository(NoAccountActivity target, UserManager userRepository) {
    target.userRepository = userRepository;
  }
}
