package com.cynolor.appkit.di;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;

import i.c;

import javax.inject.Provider;

public final class HttpAuthenticatorFactory implements f.a.d_2<c> {
    private final Provider<ApiSession> authenticationStoreProvider;

    private final Provider<AppIdentifiers> appIdentifiersProvider;

    public HttpAuthenticatorFactory(Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
    }

    public static HttpAuthenticatorFactory create(Provider<ApiSession> authenticationStoreProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        return new HttpAuthenticatorFactory(authenticationStoreProvider, appIdentifiersProvider);
    }

    public static c provideHttpAuthenticator(ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
        return f.a.h_2.c(NetworkModule.Companion.provideHttpAuthenticator(authenticationStore, appIdentifiers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public c get() {
        return provideHttpAuthenticator(authenticationStoreProvider.get(), appIdentifiersProvider.get());
    }
}
