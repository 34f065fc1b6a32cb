package com.cynolor.appkit.di;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;

import i.c0;
import i.e0;
import i.x;

import java.io.IOException;

import kotlin.v.d.p;

import org.jetbrains.annotations.NotNull;

/// A custom OkHttpInterceptor used by Retrofit to intercept all requests
public final class AuthHeaderInterceptor implements x {

    final AppIdentifiers appIdentifiers;
    final ApiSession authenticationStore;

    public AuthHeaderInterceptor(AppIdentifiers appIdentifiers, ApiSession authenticationStore) {
        this.appIdentifiers = appIdentifiers;
        this.authenticationStore = authenticationStore;
    }

    @Override
    public e0 a(@NotNull x.a chain) throws IOException {
        p.c(chain, "chain");
        c0.a builder = chain.b().i();

        builder.a("GUDID", appIdentifiers.getGudid());
        builder.a("User-Agent", appIdentifiers.getUserAgent());

        String id = appIdentifiers.getInstallationId();
        if (id != null) {
            builder.a("X-Installation-ID", id);
        }
        if (authenticationStore.getRefreshToken() != null) {
            builder.a("Authorization", "Bearer " + authenticationStore.getRefreshToken());
            if (builder == null) {
                builder.h(ApiClient.HeaderName.AUTHORIZATION.getKey());
            }
        } else {
            builder.h(ApiClient.HeaderName.AUTHORIZATION.getKey());
        }

        return chain.a(builder.b());
    }
}
