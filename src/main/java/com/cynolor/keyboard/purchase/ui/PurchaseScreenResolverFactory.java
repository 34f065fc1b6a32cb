/*
 * Dagger factory that builds a new PurchaseScreenResolver on each get from a freshly resolved
 * billing checker. create wraps a provider in a new factory, and newInstance builds a resolver
 * directly from a checker already in hand.
 */
package com.cynolor.keyboard.purchase.ui;

import com.cynolor.subscriptionkit.BillingProviderChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseScreenResolverFactory implements Factory<PurchaseScreenResolver> {
  private final Provider<BillingProviderChecker> billingCheckerProvider;

  public PurchaseScreenResolverFactory(Provider<BillingProviderChecker> billingCheckerProvider) {
    this.billingCheckerProvider = billingCheckerProvider;
  }

  @Override
  public PurchaseScreenResolver get() {
    // Nothing is cached, so two get calls yield two separate resolvers.
    return newInstance(billingCheckerProvider.get());
  }

  public static PurchaseScreenResolverFactory create(
      Provider<BillingProviderChecker> billingCheckerProvider) {
    return new PurchaseScreenResolverFactory(billingCheckerProvider);
  }

  public static PurchaseScreenResolver newInstance(BillingProviderChecker billingChecker) {
    return new PurchaseScreenResolver(billingChecker);
  }
}
