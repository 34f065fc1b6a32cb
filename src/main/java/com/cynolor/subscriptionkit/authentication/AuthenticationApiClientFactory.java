/*
 * A Dagger factory that builds AuthenticationApiClient from three providers through the injected
 * constructor, so each client gets a Handler bound to the calling thread's Looper. get reads every
 * provider on each call and returns a new client. No instance is cached here.
 */
package com.cynolor.subscriptionkit.authentication;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import com.cynolor.foundationkit.http.ApiSession;

import app.core.AppIdentifiers;

import dagger.internal.Factory;

public final class AuthenticationApiClientFactory implements Factory<AuthenticationApiClient> {
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<ApiSession> authenticationStoreProvider;
    private final Provider<AppIdentifiers> appIdentifiersProvider;

    public AuthenticationApiClientFactory(Provider<OkHttpClient> httpClientProvider, Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        this.httpClientProvider = httpClientProvider;
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
    }

    public static AuthenticationApiClientFactory create(Provider<OkHttpClient> httpClientProvider, Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        return new AuthenticationApiClientFactory(httpClientProvider, authenticationStoreProvider, appIdentifiersProvider);
    }

    /**
     * Lets callers build a client from dependencies they already hold, without going through the
     * providers.
     */
    public static AuthenticationApiClient newInstance(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
        return new AuthenticationApiClient(httpClient, authenticationStore, appIdentifiers);
    }

    @Override
    public AuthenticationApiClient get() {
        return newInstance(httpClientProvider.get(), authenticationStoreProvider.get(), appIdentifiersProvider.get());
    }
}
