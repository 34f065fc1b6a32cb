/*
 * Dagger factory for BillingProviderChecker. Each get() resolves a Context from its provider and
 * passes it to AppModule.provideBillingChecker, which builds a new checker preferring GOOGLE. A
 * null result throws a NullPointerException.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import com.cynolor.subscriptionkit.BillingProviderChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingCheckerFactory implements Factory<BillingProviderChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public BillingCheckerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BillingCheckerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new BillingCheckerFactory(module, contextProvider);
  }

  public static BillingProviderChecker proxyProvideBillingChecker(AppModule module,
      Context context) {
    BillingProviderChecker billingChecker = module.provideBillingChecker(context);
    Preconditions.checkNotNull(billingChecker, "Cannot return null from a non-@Nullable @Provides method");
    return billingChecker;
  }

  @Override
  public BillingProviderChecker get() {
    // The Context provider is consulted only here and never in the constructor, so creating the
    // factory resolves nothing; each call builds a separate checker.
    return proxyProvideBillingChecker(module, contextProvider.get());
  }
}
