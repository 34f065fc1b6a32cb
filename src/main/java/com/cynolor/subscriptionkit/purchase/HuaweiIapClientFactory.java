/*
 * Dagger factory for HuaweiIapClient that reads a Context from the injected provider on each get
 * call and builds a new client from it, so every call to get yields a separate instance.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HuaweiIapClientFactory implements Factory<HuaweiIapClient> {
  private final Provider<Context> contextProvider;

  public HuaweiIapClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HuaweiIapClient get() {
    // The provider is asked at call time, not in the constructor.
    return newInstance(contextProvider.get());
  }

  public static HuaweiIapClientFactory create(Provider<Context> contextProvider) {
    return new HuaweiIapClientFactory(contextProvider);
  }

  public static HuaweiIapClient newInstance(Context context) {
    return new HuaweiIapClient(context);
  }
}
