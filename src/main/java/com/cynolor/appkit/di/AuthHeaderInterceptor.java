/*
 * OkHttp interceptor that copies every outgoing request before passing it down the chain. It adds
 * identification headers from AppIdentifiers to the copy. It also sets or strips the Authorization
 * header according to the ApiSession.
 */
package com.cynolor.appkit.di;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/// A custom OkHttpInterceptor used by Retrofit to intercept all requests
public final class AuthHeaderInterceptor implements Interceptor {

    final AppIdentifiers appIdentifiers;
    final ApiSession authenticationStore;

    public AuthHeaderInterceptor(AppIdentifiers appIdentifiers, ApiSession authenticationStore) {
        this.appIdentifiers = appIdentifiers;
        this.authenticationStore = authenticationStore;
    }

    @Override
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        // newBuilder copies the request, so headers are added to the copy and the incoming request
        // is left unchanged.
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("GUDID", appIdentifiers.getInstallId());
        builder.addHeader("User-Agent", appIdentifiers.getUserAgent());

        // The installation header is sent only when AppIdentifiers returns a backend id.
        String id = appIdentifiers.getBackendInstallId();
        if (id != null) {
            builder.addHeader("X-Installation-ID", id);
        }
        // When a refresh token is present, the access token goes out as a Bearer header. Otherwise
        // any Authorization header already on the request is removed, so the request is sent
        // without credentials.
        if (authenticationStore.getRefreshToken() != null) {
            builder.addHeader("Authorization", "Bearer " + authenticationStore.getAccessToken());
            if (builder == null) {
                builder.removeHeader(ApiClient.HeaderName.AUTHORIZATION.getKey());
            }
        } else {
            builder.removeHeader(ApiClient.HeaderName.AUTHORIZATION.getKey());
        }

        return chain.proceed(builder.build());
    }
}
