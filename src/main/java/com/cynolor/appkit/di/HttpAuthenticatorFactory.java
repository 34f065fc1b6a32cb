/*
 * Dagger factory for the OkHttp Authenticator. get() pulls an ApiSession and AppIdentifiers from
 * its providers and passes them to NetworkModule's Companion. That method builds a token
 * authenticator with its own logging HTTP client. A new authenticator is built on every get(), and
 * a null result throws NullPointerException with the message shown.
 */
package com.cynolor.appkit.di;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;

import okhttp3.Authenticator;

import javax.inject.Provider;

public final class HttpAuthenticatorFactory implements dagger.internal.Factory<Authenticator> {
    private final Provider<ApiSession> authenticationStoreProvider;

    private final Provider<AppIdentifiers> appIdentifiersProvider;

    public HttpAuthenticatorFactory(Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
    }

    public static HttpAuthenticatorFactory create(Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        return new HttpAuthenticatorFactory(authenticationStoreProvider, appIdentifiersProvider);
    }

    public static Authenticator provideHttpAuthenticator(ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
        return dagger.internal.Preconditions.checkNotNull(NetworkModule.Companion.provideHttpAuthenticator(authenticationStore, appIdentifiers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Authenticator get() {
        // The session is the first argument to the static method and the identifiers the second,
        // matching the module method.
        return provideHttpAuthenticator(authenticationStoreProvider.get(), appIdentifiersProvider.get());
    }
}
