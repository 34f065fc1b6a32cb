/*
 * Dagger factory for UserStore that resolves a Context and an Encrypter and passes them to the
 * UserStore constructor.
 */
package com.cynolor.subscriptionkit.user;

import android.content.Context;

import crypto.hash.Encrypter;

import javax.inject.Provider;

public final class UserStoreFactory implements dagger.internal.Factory<UserStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Encrypter> encrypterProvider;

    public UserStoreFactory(Provider<Context> contextProvider, Provider<Encrypter> encrypterProvider) {
        this.contextProvider = contextProvider;
        this.encrypterProvider = encrypterProvider;
    }

    @Override
    public UserStore get() {
        // Builds a new UserStore on every call; nothing is cached in this factory.
        return new UserStore(contextProvider.get(), encrypterProvider.get());
    }

    public static UserStoreFactory create(Provider<Context> contextProvider, Provider<Encrypter> encrypterProvider) {
        return new UserStoreFactory(contextProvider, encrypterProvider);
    }
}
