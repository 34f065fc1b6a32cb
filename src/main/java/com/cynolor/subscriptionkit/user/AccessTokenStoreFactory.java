/*
 * Dagger factory that builds an AccessTokenStore from a Context provider and an Encrypter
 * provider; get resolves both providers and passes the results to newInstance.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.hash.Encrypter;

import javax.inject.Provider;

public final class AccessTokenStoreFactory implements dagger.internal.Factory<AccessTokenStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Encrypter> encrypterProvider;

    public AccessTokenStoreFactory(Provider<Context> contextProvider, Provider<Encrypter> encrypterProvider) {
        this.contextProvider = contextProvider;
        this.encrypterProvider = encrypterProvider;
    }

    @Override
    public AccessTokenStore get() {
        // Each call pulls fresh values from both providers and constructs a new store; this
        // factory keeps no instance between calls.
        return newInstance(this.contextProvider.get(), this.encrypterProvider.get());
    }

    public static AccessTokenStoreFactory create(Provider<Context> contextProvider, Provider<Encrypter> encrypterProvider) {
        return new AccessTokenStoreFactory(contextProvider, encrypterProvider);
    }

    /**
     * Calls the injectable constructor directly; get goes through here.
     */
    public static AccessTokenStore newInstance(Context context, Encrypter encrypter) {
        return new AccessTokenStore(context, encrypter);
    }
}
