/*
 * Dagger factory that resolves an AppIdentifiers and a Retrofit from its providers and passes them
 * to the SubscriptionsService constructor. create wraps two providers, while newInstance builds
 * from values the caller already has, without providers.
 */
package com.cynolor.subscriptionkit.purchase.api;

import app.core.AppIdentifiers;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

/**
 * Injection factory that builds a SubscriptionsService from the app identifiers and the Retrofit
 * instance.
 */
public final class SubscriptionsServiceFactory implements Factory<SubscriptionsService> {
    private final Provider<AppIdentifiers> clientProvider;
    private final Provider<Retrofit> retrofitProvider;

    public SubscriptionsServiceFactory(Provider<AppIdentifiers> clientProvider, Provider<Retrofit> retrofitProvider) {
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Same as calling the constructor with the two providers.
     */
    public static SubscriptionsServiceFactory create(Provider<AppIdentifiers> clientProvider, Provider<Retrofit> retrofitProvider) {
        return new SubscriptionsServiceFactory(clientProvider, retrofitProvider);
    }

    /**
     * Argument order here matches SubscriptionsService's constructor: identifiers first, then
     * Retrofit.
     */
    public static SubscriptionsService newInstance(AppIdentifiers client, Retrofit retrofit) {
        return new SubscriptionsService(client, retrofit);
    }

    @Override
    public SubscriptionsService get() {
        // Each call asks both providers again and constructs a new SubscriptionsService; nothing
        // is cached here.
        return newInstance(clientProvider.get(), retrofitProvider.get());
    }
}
