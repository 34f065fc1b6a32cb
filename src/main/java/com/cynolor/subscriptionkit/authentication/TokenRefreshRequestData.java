/*
 * The body for exchanging a stored refresh token. It carries the client id, the refresh_token
 * grant and no receipts, so its JSON has only the client_id, grant_type and refresh_token keys.
 * TokenAuthenticator parses outgoing bodies into this class to spot refresh calls.
 */
package com.cynolor.subscriptionkit.authentication;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRefreshRequestData extends TokenRequestData {
    @SerializedName("refresh_token")
    private final String refreshToken;

    public TokenRefreshRequestData(String refreshToken, String clientId) {
        super(clientId, GrantType.REFRESH_TOKEN, null);
        Intrinsics.checkParameterIsNotNull(refreshToken, "refreshToken");
        Intrinsics.checkParameterIsNotNull(clientId, "clientId");
        this.refreshToken = refreshToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }
}
