/*
 * Dagger factory for PurchaseFlag. get() calls AppModule.provideSubscriptionConfig, which returns
 * a new PurchaseFlag(true) per call, and rejects a null result with a NullPointerException.
 */
package com.cynolor.keyboard.di;

import com.cynolor.subscriptionkit.PurchaseFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionConfigFactory implements Factory<PurchaseFlag> {
  private final AppModule module;

  public SubscriptionConfigFactory(AppModule module) {
    this.module = module;
  }

  public static SubscriptionConfigFactory create(AppModule module) {
    return new SubscriptionConfigFactory(module);
  }

  /**
   * This static path serves get() and direct callers alike, and keeps no state of its own.
   */
  public static PurchaseFlag proxyProvideSubscriptionConfig(AppModule module) {
    PurchaseFlag subscriptionConfig = module.provideSubscriptionConfig();
    Preconditions.checkNotNull(subscriptionConfig, "Cannot return null from a non-@Nullable @Provides method");
    return subscriptionConfig;
  }

  @Override
  public PurchaseFlag get() {
    return proxyProvideSubscriptionConfig(module);
  }
}
