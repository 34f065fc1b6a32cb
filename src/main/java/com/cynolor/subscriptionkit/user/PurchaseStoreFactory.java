/*
 * Dagger factory that builds a PurchaseStoreImpl from a provided Context and Encrypter. Each get()
 * fetches both dependencies from their providers and constructs a fresh store, and the factory
 * itself holds no instance between calls.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.hash.Encrypter;

import javax.inject.Provider;

public final class PurchaseStoreFactory implements dagger.internal.Factory<PurchaseStoreImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Encrypter> encrypterProvider;

  public PurchaseStoreFactory(Provider<Context> contextProvider,
      Provider<Encrypter> encrypterProvider) {
    this.contextProvider = contextProvider;
    this.encrypterProvider = encrypterProvider;
  }

  @Override
  public PurchaseStoreImpl get() {
    return newInstance(contextProvider.get(), encrypterProvider.get());
  }

  public static PurchaseStoreFactory create(Provider<Context> contextProvider,
      Provider<Encrypter> encrypterProvider) {
    return new PurchaseStoreFactory(contextProvider, encrypterProvider);
  }

  /**
   * Lets a caller that already holds both values build a store directly, without going through the
   * providers.
   */
  public static PurchaseStoreImpl newInstance(Context context, Encrypter encrypter) {
    return new PurchaseStoreImpl(context, encrypter);
  }
}
