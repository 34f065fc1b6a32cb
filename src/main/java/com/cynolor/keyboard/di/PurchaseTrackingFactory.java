/*
 * Dagger factory for PurchaseTracker. get() calls AppModule.providePurchaseTracking, which builds
 * a new PurchaseTracker(false) on every call, and rejects a null result with a
 * NullPointerException.
 */
package com.cynolor.keyboard.di;

import com.cynolor.subscriptionkit.purchase.PurchaseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseTrackingFactory implements Factory<PurchaseTracker> {
  private final AppModule module;

  public PurchaseTrackingFactory(AppModule module) {
    this.module = module;
  }

  public static PurchaseTrackingFactory create(AppModule module) {
    return new PurchaseTrackingFactory(module);
  }

  public static PurchaseTracker proxyProvidePurchaseTracking(AppModule module) {
    PurchaseTracker purchaseTracking = module.providePurchaseTracking();
    Preconditions.checkNotNull(purchaseTracking, "Cannot return null from a non-@Nullable @Provides method");
    return purchaseTracking;
  }

  @Override
  public PurchaseTracker get() {
    // Nothing here caches the tracker, so each call returns its own instance.
    return proxyProvidePurchaseTracking(module);
  }
}
