/*
 * An OkHttp authenticator that refreshes the access token after certain rejected responses and
 * retries the request with a new Bearer header. It retries only when three things hold: the body
 * is an API error with code 6401, the failed request carried an Authorization header, and that
 * request was not itself a refresh. The refresh goes through
 * AuthenticationApiClient.refreshAccessToken, and the new token pair is passed to
 * ApiSession.validateCredentials. Returning null tells OkHttp to give up and deliver the original
 * response.
 */
package com.cynolor.subscriptionkit.authentication;

import app.core.foundation.network.RequestBodyReader;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import timber.log.Timber;

public final class TokenAuthenticator implements Authenticator {
    private final AuthenticationApiClient authenticationApiClient;
    private final ApiSession authenticationStore;

    public TokenAuthenticator(AuthenticationApiClient authenticationApiClient, ApiSession authenticationStore) {
        Intrinsics.checkParameterIsNotNull(authenticationApiClient, "authenticationApiClient");
        Intrinsics.checkParameterIsNotNull(authenticationStore, "authenticationStore");
        this.authenticationApiClient = authenticationApiClient;
        this.authenticationStore = authenticationStore;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // peekBody copies the body without consuming it, so the original response can still be
        // read if null is returned.
        ResponseBody source = response.peekBody(Long.MAX_VALUE);
        byte[] bytes = source.bytes();
        String str = new String(bytes, Charsets.UTF_8);
        Gson gson = new Gson();
        Class<ApiClient.ApiErrorResponse> cls = ApiClient.ApiErrorResponse.class;
        ApiClient.ApiErrorResponse apiErrorResponse;
        try {
            // A malformed body throws a JsonParseException subtype and ends authentication. An
            // empty body parses to null, which the next check handles.
            apiErrorResponse = gson.fromJson(str, cls);
        } catch (JsonParseException e) {
            return null;
        }
        if (apiErrorResponse == null || apiErrorResponse.getError() == null || apiErrorResponse.getError().getCode() != 6401) {
            return null;
        }
        // A request without an Authorization header was not sent with a token, so a refresh would
        // not change it.
        if (response.request().header(ApiClient.HeaderName.AUTHORIZATION.getKey()) == null) {
            return null;
        }
        try {
            // Any request whose body parses with a non-null refresh_token counts as a refresh
            // call. If reading or parsing fails, for example because the body is not JSON, the
            // error is logged and the code falls through to the refresh attempt.
            String requestBody = RequestBodyReader.readBody(response.request());
            TokenRefreshRequestData tokenRefreshRequestData = TokenRequestData.Companion.createGson().fromJson(requestBody, TokenRefreshRequestData.class);
            // A failing refresh request itself must not trigger another refresh
            if ((tokenRefreshRequestData != null ? tokenRefreshRequestData.getRefreshToken() : null) != null) {
                return null;
            }
        } catch (Exception e) {
            Exception exc = e;
            Timber.e(exc, "HTTPAuthenticator Exception " + exc.getMessage());
        }
        try {
            // This blocks the OkHttp thread until the refresh post returns. Any failure, including
            // a missing refresh token, is logged and yields null.
            TokenResponse refreshAccessToken = this.authenticationApiClient.refreshAccessToken();
            if (this.authenticationStore.validateCredentials(refreshAccessToken.getAccessToken(), refreshAccessToken.getRefreshToken())) {
                Request.Builder i = response.request().newBuilder();
                // header replaces any existing Authorization value rather than adding a second
                // one.
                i.header(ApiClient.HeaderName.AUTHORIZATION.getKey(), "Bearer " + refreshAccessToken.getAccessToken());
                return i.build();
            }
            return null;
        } catch (Exception e2) {
            Exception exc2 = e2;
            Timber.e(exc2, "HTTPAuthenticator Exception " + exc2.getMessage());
            return null;
        }
    }
}
