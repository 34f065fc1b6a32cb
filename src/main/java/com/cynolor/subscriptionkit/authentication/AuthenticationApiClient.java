/*
 * Requests OAuth tokens from the account service through the base ApiClient's post method, using a
 * social login token, an email and password, or a stored refresh token. Each request body comes
 * from one of the TokenRequestData subclasses, carries the app's API key as client id, and goes to
 * the same token path. The two login calls are asynchronous. Raw success bytes go through
 * handleResponse and errors go through a small error callback, so either way the caller's
 * onCompletion receives a Kotlin Result. refreshAccessToken is the blocking variant, and
 * TokenAuthenticator calls it after a request is rejected.
 */
package com.cynolor.subscriptionkit.authentication;

import com.cynolor.subscriptionkit.user.Results;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.subscriptionkit.purchase.Receipt;

import app.core.AppIdentifiers;

import okhttp3.OkHttpClient;

import java.util.List;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

public class AuthenticationApiClient extends ApiClient {
    private final ApiSession authenticationStore;
    private final AppIdentifiers appIdentifiers;
    /**
     * All three kinds of request post here. They differ only in their JSON body, whose grant_type
     * and other fields come from the TokenRequestData subclass that builds it.
     */
    private final String tokenPath;
    /**
     * Set to SECURE in the constructor and not reassigned in this class; getDefaultHost returns
     * it.
     */
    private ApiHost securityLevel;

    public AuthenticationApiClient(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, Handler mainHandler) {
        super(httpClient, authenticationStore, appIdentifiers, mainHandler);
        Intrinsics.checkParameterIsNotNull(httpClient, "httpClient");
        Intrinsics.checkParameterIsNotNull(authenticationStore, "authenticationStore");
        Intrinsics.checkParameterIsNotNull(appIdentifiers, "appIdentifiers");
        Intrinsics.checkParameterIsNotNull(mainHandler, "mainHandler");
        this.authenticationStore = authenticationStore;
        this.appIdentifiers = appIdentifiers;
        this.tokenPath = "/accounts/v4/oauth/token";
        this.securityLevel = ApiHost.SECURE;
    }

    /**
     * Serializes the service, the social token and the receipts, with the app's API key as
     * client_id. If receipts is null, the Gson from createGson leaves that key out.
     */
    public final String requestFacebookLoginJson(TokenRequestData.LoginService service, String token, List<? extends Receipt> receipts) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(token, "token");
        return new FacebookLoginTokenRequestData(service, token, this.appIdentifiers.getApiKey(), receipts).toJsonString();
    }

    /**
     * The password is hashed inside UserPasswordTokenRequestData's constructor, so the returned
     * JSON carries the hex string from the hasher, not plainPassword.
     */
    public final String buildUserPasswordJson(String userName, String plainPassword, List<? extends Receipt> receipts) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(plainPassword, "plainPassword");
        return new UserPasswordTokenRequestData(userName, plainPassword, this.appIdentifiers.getApiKey(), receipts).toJsonString();
    }

    /**
     * Refresh bodies have no receipts, because TokenRefreshRequestData passes null for them.
     */
    public final String buildRefreshJson(String refreshToken) {
        Intrinsics.checkParameterIsNotNull(refreshToken, "refreshToken");
        return new TokenRefreshRequestData(refreshToken, this.appIdentifiers.getApiKey()).toJsonString();
    }

    /**
     * Posts the social login and reports through onCompletion: a parsed token, a failure from the
     * error callback, or an exception thrown while building or sending the request.
     */
    public final void requestFacebookLogin(TokenRequestData.LoginService service, String token, List<? extends Receipt> receipts, Function1<? super Result<TokenResponse>, Unit> onCompletion) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");

        // Parses the raw token response and hands the result to onCompletion
        final class TokenCallback extends Lambda implements Function1 {
            TokenCallback() {
                super(1);
            }

            public final void onSuccess(byte[] it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AuthenticationApiClient.this.handleResponse(it, onCompletion);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((byte[]) obj);
                return Unit.INSTANCE;
            }
        }
        TokenCallback tokenCallback = new TokenCallback();
        // Building the JSON inside the try means a serialization error, or anything post throws
        // before returning, reaches the caller as a failure Result instead of propagating out of
        // this method.
        try {
            post(this.tokenPath, requestFacebookLoginJson(service, token, receipts), MapsKt.emptyMap(), tokenCallback, new FacebookErrorCallback(onCompletion));
        } catch (Exception e2) {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(e2);
            ((Function1) onCompletion).invoke(Results.box(failure));
        }
    }

    public final void requestUserPassword(String userName, String plainPassword, List<? extends Receipt> receipts, Function1<? super Result<TokenResponse>, Unit> onCompletion) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(plainPassword, "plainPassword");
        Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");

        // Parses the raw token response and hands the result to onCompletion
        final class TokenCallback extends Lambda implements Function1 {
            TokenCallback() {
                super(1);
            }

            public final void onSuccess(byte[] it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AuthenticationApiClient.this.handleResponse(it, onCompletion);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((byte[]) obj);
                return Unit.INSTANCE;
            }
        }
        TokenCallback tokenCallback = new TokenCallback();
        try {
            // The body is built before post is called, so a failure while hashing or serializing
            // is reported through onCompletion and nothing is sent.
            String buildUserPasswordJson = buildUserPasswordJson(userName, plainPassword, receipts);
            post(this.tokenPath, buildUserPasswordJson, MapsKt.emptyMap(), tokenCallback, new PasswordErrorCallback(onCompletion));
        } catch (Exception e2) {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(e2);
            ((Function1) onCompletion).invoke(Results.box(failure));
        }
    }

    /**
     * Decodes the bytes as UTF-8 and parses them with a plain Gson, not createGson. Gson returns
     * null for an empty body, and that null is turned into a JsonParseException. Every Throwable
     * caught here becomes a failure, so each call invokes onCompletion once, whether parsing
     * succeeds or not.
     */
    public final void handleResponse(byte[] response, Function1<? super Result<TokenResponse>, Unit> onCompletion) {
        Object result;
        Class<TokenResponse> cls = TokenResponse.class;
        Intrinsics.checkParameterIsNotNull(response, "response");
        Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");
        try {
            Result.Companion companion = Result.Companion;
            TokenResponse tokenResponse = (TokenResponse) new Gson().fromJson(new String(response, Charsets.UTF_8), cls);
            if (tokenResponse != null) {
                result = tokenResponse;
            } else {
                throw new JsonParseException("Could not parse response string into TokenResponse");
            }
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        ((Function1) onCompletion).invoke(Results.box(result));
    }

    /**
     * Blocking refresh: reads the stored refresh token and posts it with the three-argument post,
     * which returns the body bytes. Throws RuntimeException when the session has no refresh token,
     * and JsonParseException when the body parses to null. Exceptions from post propagate to the
     * caller.
     */
    public final TokenResponse refreshAccessToken() {
        String refreshToken = this.authenticationStore.getRefreshToken();
        if (refreshToken != null) {
            byte[] responseBytes = post(this.tokenPath, buildRefreshJson(refreshToken), MapsKt.emptyMap());
            TokenResponse tokenResponse = new Gson().fromJson(new String(responseBytes, Charsets.UTF_8), TokenResponse.class);
            if (tokenResponse != null) {
                return tokenResponse;
            }
            throw new JsonParseException("Could not parse response string into TokenResponse");
        }
        throw new RuntimeException("No refresh token available");
    }

    @Override
    public ApiHost getDefaultHost() {
        return this.securityLevel;
    }

    @Inject
    public AuthenticationApiClient(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
        // A Handler built without arguments binds to the Looper of the constructing thread. This
        // constructor must therefore run on a thread that has a Looper; otherwise Android throws.
        this(httpClient, authenticationStore, appIdentifiers, new Handler());
        Intrinsics.checkParameterIsNotNull(httpClient, "httpClient");
        Intrinsics.checkParameterIsNotNull(authenticationStore, "authenticationStore");
        Intrinsics.checkParameterIsNotNull(appIdentifiers, "appIdentifiers");
    }
}
