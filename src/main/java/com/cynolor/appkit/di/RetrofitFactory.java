package com.cynolor.appkit.di;

import android.content.Context;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;

import i.c;

import javax.inject.Provider;

import retrofit2.t;

public final class RetrofitFactory implements f.a.d_2<t> {
    private final Provider<Context> contextProvider;

    private final Provider<AppIdentifiers> appIdentifiersProvider;

    private final Provider<ApiSession> authenticationStoreProvider;

    private final Provider<c> httpAuthenticatorProvider;

    public RetrofitFactory(Provider<Context> contextProvider,
                           Provider<AppIdentifiers> appIdentifiersProvider,
                           Provider<ApiSession> authenticationStoreProvider,
                           Provider<c> httpAuthenticatorProvider) {
        this.contextProvider = contextProvider;
        this.appIdentifiersProvider = appIdentifiersProvider;
        this.authenticationStoreProvider = authenticationStoreProvider;
        this.httpAuthenticatorProvider = httpAuthenticatorProvider;
    }

    public static RetrofitFactory create(Provider<Context> contextProvider,
                                         Provider<AppIdentifiers> appIdentifiersProvider,
                                         Provider<ApiSession> authenticationStoreProvider,
                                         Provider<c> httpAuthenticatorProvider) {
        return new RetrofitFactory(contextProvider, appIdentifiersProvider,
                authenticationStoreProvider, httpAuthenticatorProvider);
    }

    public static t provideRetrofit(Context context,
                                              AppIdentifiers appIdentifiers,
                                              ApiSession authenticationStore,
                                              c httpAuthenticator) {
        return f.a.h_2.c(NetworkModule.Companion.provideRetrofit(context, appIdentifiers, authenticationStore, httpAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public t get() {
        return provideRetrofit(contextProvider.get(), appIdentifiersProvider.get(),
                authenticationStoreProvider.get(), httpAuthenticatorProvider.get());
    }
}
