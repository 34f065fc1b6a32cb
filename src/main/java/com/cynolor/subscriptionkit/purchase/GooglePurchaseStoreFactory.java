/*
 * Dagger factory for GooglePurchaseStore. get() asks both providers for values on each call and
 * builds a new store from them; create wraps the providers, and newInstance builds a store from
 * explicit arguments. Because the cache inside GooglePurchaseStore is static, separate stores
 * built here still share the same cached purchases.
 */
package com.cynolor.subscriptionkit.purchase;

import android.content.Context;

import crypto.hash.Encrypter;

import javax.inject.Provider;

public final class GooglePurchaseStoreFactory implements dagger.internal.Factory<GooglePurchaseStore> {

    private final Provider<Context> contextProvider;

    private final Provider<Encrypter> encrypterProvider;

    public GooglePurchaseStoreFactory(Provider<Context> contextProvider, Provider<Encrypter> encrypterProvider) {
        this.contextProvider = contextProvider;
        this.encrypterProvider = encrypterProvider;
    }

    public static GooglePurchaseStoreFactory create(Provider<Context> contextProvider, Provider<Encrypter> encrypterProvider) {
        return new GooglePurchaseStoreFactory(contextProvider, encrypterProvider);
    }

    public static GooglePurchaseStore newInstance(Context context, Encrypter encrypter) {
        return new GooglePurchaseStore(context, encrypter);
    }

    @Override
    public GooglePurchaseStore get() {
        return newInstance((Context) this.contextProvider.get(), (Encrypter) this.encrypterProvider.get());
    }
}
