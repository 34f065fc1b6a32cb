package com.cynolor.appkit.di;

import android.content.Context;

import i.a0;
import i.c;

import javax.inject.Provider;

public final class OkHttpClientFactory implements f.a.d_2<a0> {
    private final Provider<Context> contextProvider;

    private final Provider<c> httpAuthenticatorProvider;

    public OkHttpClientFactory(Provider<Context> contextProvider, Provider<c> httpAuthenticatorProvider) {
        this.contextProvider = contextProvider;
        this.httpAuthenticatorProvider = httpAuthenticatorProvider;
    }

    public static OkHttpClientFactory create(Provider<Context> contextProvider, Provider<c> httpAuthenticatorProvider) {
        return new OkHttpClientFactory(contextProvider, httpAuthenticatorProvider);
    }

    public static a0 provideOkHttpClient(Context context, c httpAuthenticator) {
        return f.a.h_2.c(NetworkModule.Companion.provideOkHttpClient(context, httpAuthenticator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public a0 get() {
        return provideOkHttpClient(contextProvider.get(), httpAuthenticatorProvider.get());
    }
}
