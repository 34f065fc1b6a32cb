/*
 * Dagger factory for Retrofit. get() resolves four providers and passes their values to
 * NetworkModule's Companion. That method builds an OkHttp client with the authenticator, the auth
 * header interceptor, a cache and logging, then wraps it in Retrofit with a kotlinx.serialization
 * JSON converter. Each get() builds a new client and a new Retrofit instance. A null result throws
 * NullPointerException with the message shown.
 */
package com.cynolor.appkit.di;

import android.content.Context;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;

import okhttp3.Authenticator;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final Provider<Context> contextProvider;

    private final Provider<AppIdentifiers> appIdentifiersProvider;

    private final Provider<ApiSession> authenticationStoreProvider;

    private final Provider<Authenticator> httpAuthenticatorProvider;

    public RetrofitFactory(Provider<Context> contextProvider,
                           Provider<AppIdentifiers> appIdentifiersProvider,
                           Provider<ApiSession> authenticationStoreProvider,
                           Provider<Authenticator> httpAuthenticatorProvider) {
        this.contextProvider = contextProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.httpAuthenticatorProvider = httpAuthenticatorProvider;
    }

    public static RetrofitFactory create(Provider<Context> contextProvider,
                                         Provider<AppIdentifiers> appIdentifiersProvider,
                                         Provider<ApiSession> authenticationStoreProvider,
                                         Provider<Authenticator> httpAuthenticatorProvider) {
        return new RetrofitFactory(contextProvider, appIdentifiersProvider,
                authenticationStoreProvider, httpAuthenticatorProvider);
    }

    /**
     * Static entry point that needs no factory instance. Its arguments follow the order of the
     * module's provideRetrofit: context, identifiers, session, authenticator.
     */
    public static Retrofit provideRetrofit(Context context,
                                              AppIdentifiers appIdentifiers,
                                              ApiSession authenticationStore,
                                              Authenticator httpAuthenticator) {
        return dagger.internal.Preconditions.checkNotNull(NetworkModule.Companion.provideRetrofit(context, appIdentifiers, authenticationStore, httpAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        // All four providers are asked on each call. The Authenticator comes from
        // httpAuthenticatorProvider rather than being built here.
        return provideRetrofit(contextProvider.get(), appIdentifiersProvider.get(),
                authenticationStoreProvider.get(), httpAuthenticatorProvider.get());
    }
}
