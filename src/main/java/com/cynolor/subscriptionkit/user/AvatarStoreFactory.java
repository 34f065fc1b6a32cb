/*
 * Dagger factory that builds an AvatarStore from a provided Context. Each get() asks the provider
 * for a Context and returns a new store, and the factory keeps no instance itself.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import javax.inject.Provider;

public final class AvatarStoreFactory implements dagger.internal.Factory<AvatarStore> {
  private final Provider<Context> contextProvider;

  public AvatarStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarStore get() {
    return newInstance(contextProvider.get());
  }

  public static AvatarStoreFactory create(Provider<Context> contextProvider) {
    return new AvatarStoreFactory(contextProvider);
  }

  public static AvatarStore newInstance(Context context) {
    return new AvatarStore(context);
  }
}
