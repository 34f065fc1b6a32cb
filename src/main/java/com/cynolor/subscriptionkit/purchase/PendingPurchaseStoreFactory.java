/*
 * Dagger factory for PendingPurchaseStore that reads a Context from the injected provider on each
 * get call and builds a new store from it, so every call to get yields a separate instance over
 * the same preferences file.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PendingPurchaseStoreFactory implements Factory<PendingPurchaseStore> {
  private final Provider<Context> contextProvider;

  public PendingPurchaseStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingPurchaseStore get() {
    // The provider is asked at call time, not in the constructor.
    return newInstance(contextProvider.get());
  }

  public static PendingPurchaseStoreFactory create(Provider<Context> contextProvider) {
    return new PendingPurchaseStoreFactory(contextProvider);
  }

  public static PendingPurchaseStore newInstance(Context context) {
    return new PendingPurchaseStore(context);
  }
}
