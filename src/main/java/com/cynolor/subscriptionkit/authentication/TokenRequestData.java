/*
 * Defines the shared shape of the token request bodies. Every subclass carries a client id, a
 * grant type and an optional receipt list, and serializes itself with toJsonString. The Gson it
 * uses comes from GsonFactory.createGson, which registers ReceiptParser's adapter for Receipt
 * elements; TokenAuthenticator uses the same factory to read bodies back. JSON keys come from
 * SerializedName annotations, and subclass fields are written alongside these.
 */
package com.cynolor.subscriptionkit.authentication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.cynolor.subscriptionkit.purchase.Receipt;
import com.cynolor.subscriptionkit.purchase.ReceiptParser;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TokenRequestData {
    /**
     * A static holder for createGson. The overload that takes DefaultConstructorMarker only
     * forwards to the private constructor.
     */
    public static final GsonFactory Companion = new GsonFactory(null);
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("grant_type")
    private final GrantType grantType;
    @SerializedName("receipts")
    private final List<Receipt> receipts;

    public static enum GrantType {
        @SerializedName("password")
        PASSWORD,
        @SerializedName("refresh_token")
        REFRESH_TOKEN
    }

    public static final class GsonFactory {
        private GsonFactory() {
        }

        public GsonFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new Gson on every call. Nothing is cached, so each toJsonString and each
         * authenticator parse creates a fresh builder.
         */
        public final Gson createGson() {
            Gson create = new GsonBuilder().registerTypeAdapter(Receipt.class, new ReceiptParser.ReceiptTypeAdapter()).create();
            Intrinsics.checkExpressionValueIsNotNull(create, "GsonBuilder()\n          …                .create()");
            return create;
        }
    }

    public static enum LoginService {
        @SerializedName("facebook")
        FACEBOOK
    }

    @SuppressWarnings("unchecked")
    public TokenRequestData(String clientId, GrantType grantType, List<? extends Receipt> receipts) {
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        Intrinsics.checkParameterIsNotNull(grantType, "grantType");
        this.clientId = clientId;
        this.grantType = grantType;
        // The cast changes only the static type. The caller's list object is stored as is, so
        // later changes to it appear in the serialized body.
        this.receipts = (List<Receipt>) receipts;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final GrantType getGrantType() {
        return this.grantType;
    }

    public final List<Receipt> getReceipts() {
        return this.receipts;
    }

    /**
     * Gson uses the runtime class of this, so subclass fields are written too. Null fields, such
     * as receipts on a refresh, are left out because the builder keeps Gson's default of skipping
     * nulls.
     */
    public final String toJsonString() {
        String toJson = Companion.createGson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(toJson, "getGsonParser().toJson(this)");
        return toJson;
    }
}
