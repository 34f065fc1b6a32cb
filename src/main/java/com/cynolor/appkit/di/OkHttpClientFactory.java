/*
 * Dagger factory for the shared OkHttpClient. get() takes a Context and the Authenticator from its
 * providers and delegates to NetworkModule's Companion. That method builds a cached, logging
 * HTTP/1.1 client that uses the Authenticator. Nothing is cached here, so each get() builds a
 * fresh client, and a null result throws NullPointerException with the message shown.
 */
package com.cynolor.appkit.di;

import android.content.Context;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final Provider<Context> contextProvider;

    private final Provider<Authenticator> httpAuthenticatorProvider;

    public OkHttpClientFactory(Provider<Context> contextProvider, Provider<Authenticator> httpAuthenticatorProvider) {
        this.contextProvider = contextProvider;
        this.httpAuthenticatorProvider = httpAuthenticatorProvider;
    }

    public static OkHttpClientFactory create(Provider<Context> contextProvider, Provider<Authenticator> httpAuthenticatorProvider) {
        return new OkHttpClientFactory(contextProvider, httpAuthenticatorProvider);
    }

    public static OkHttpClient provideOkHttpClient(Context context, Authenticator httpAuthenticator) {
        return dagger.internal.Preconditions.checkNotNull(NetworkModule.Companion.provideOkHttpClient(context, httpAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(contextProvider.get(), httpAuthenticatorProvider.get());
    }
}
