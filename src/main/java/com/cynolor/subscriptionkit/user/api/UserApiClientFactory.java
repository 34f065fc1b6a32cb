/*
 * Dagger factory that builds a UserApiClient from four providers: the Android context, an
 * OkHttpClient, an ApiSession and AppIdentifiers. get() reads every provider at call time and
 * constructs a new client on each call, and this class does no caching. create and
 * newUserApiClient are the static entry points for wiring and for direct construction.
 */
package com.cynolor.subscriptionkit.user.api;

import android.content.Context;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import com.cynolor.foundationkit.http.ApiSession;
import app.core.AppIdentifiers;

public final class UserApiClientFactory implements Factory<UserApiClient> {
    private final Provider<Context> contextProvider;

    private final Provider<ApiSession> httpClientProvider;

    private final Provider<AppIdentifiers> settingsProvider;

    private final Provider<OkHttpClient> networkClientProvider;

    /**
     * The parameter order differs from the field declaration order, but each provider is assigned
     * to its matching field.
     */
    public UserApiClientFactory(Provider<Context> contextProvider, Provider<OkHttpClient> networkClientProvider, Provider<ApiSession> httpClientProvider, Provider<AppIdentifiers> settingsProvider) {
        this.contextProvider = contextProvider;
        this.networkClientProvider = networkClientProvider;
        this.httpClientProvider = httpClientProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public UserApiClient get() {
        // Providers are read in the argument order that the UserApiClient constructor takes.
        return newUserApiClient(this.contextProvider.get(), this.networkClientProvider.get(), this.httpClientProvider.get(), this.settingsProvider.get());
    }

    public static UserApiClientFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> networkClientProvider, Provider<ApiSession> httpClientProvider, Provider<AppIdentifiers> settingsProvider) {
        return new UserApiClientFactory(contextProvider, networkClientProvider, httpClientProvider, settingsProvider);
    }

    public static UserApiClient newUserApiClient(Context context, OkHttpClient networkClient, ApiSession httpClient, AppIdentifiers settings) {
        return new UserApiClient(context, networkClient, httpClient, settings);
    }
}
