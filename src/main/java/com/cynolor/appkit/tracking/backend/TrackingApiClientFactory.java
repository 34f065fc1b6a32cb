/*
 * Dagger factory for TrackingApiClient. It keeps one Provider per dependency of the injected
 * constructor, and each get pulls a value from all five and builds a client through newInstance.
 * Because that path uses the constructor that creates its own Handler, get must run on a thread
 * with a Looper. create and newInstance are static entry points for making the factory or a client
 * directly.
 */
package com.cynolor.appkit.tracking.backend;

import com.cynolor.appkit.InstallTimeReader;
import com.cynolor.appkit.LocaleReader;
import com.cynolor.foundationkit.http.ApiSession;

import app.core.AppIdentifiers;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Factory of {@link com.cynolor.appkit.tracking.backend.TrackingApiClient}
 *
 */
public final class TrackingApiClientFactory  implements Factory<TrackingApiClient> {
    @Override
    public TrackingApiClient get() {
        // get does no caching: every call builds a new client, so any sharing has to come from the
        // enclosing component's scope.
        return newInstance(httpClientProvider.get(), authenticationStoreProvider.get(), appIdentifiersProvider.get(), localeUtilProvider.get(), installDateUtilProvider.get());
    }

    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<ApiSession> authenticationStoreProvider;
    private final Provider<AppIdentifiers> appIdentifiersProvider;
    private final Provider<LocaleReader> localeUtilProvider;
    private final Provider<InstallTimeReader> installDateUtilProvider;

    public TrackingApiClientFactory(Provider<OkHttpClient> httpClientProvider, Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider, Provider<LocaleReader> localeUtilProvider, Provider<InstallTimeReader> installDateUtilProvider) {
        this.httpClientProvider = httpClientProvider;
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
        this.localeUtilProvider = localeUtilProvider;
        this.installDateUtilProvider = installDateUtilProvider;
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static TrackingApiClientFactory create(Provider<OkHttpClient> httpClientProvider, Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider, Provider<LocaleReader> localeUtilProvider, Provider<InstallTimeReader> installDateUtilProvider) {
        return new TrackingApiClientFactory(httpClientProvider, authenticationStoreProvider, appIdentifiersProvider, localeUtilProvider, installDateUtilProvider);
    }

    /**
     * Skips the providers and calls the injected constructor with the given values.
     */
    public static TrackingApiClient newInstance(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, LocaleReader localeUtil, InstallTimeReader installDateUtil) {
        return new TrackingApiClient(httpClient, authenticationStore, appIdentifiers, localeUtil, installDateUtil);
    }

}
