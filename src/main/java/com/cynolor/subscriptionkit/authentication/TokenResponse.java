/*
 * A value holder for the token endpoint's JSON, filled by Gson reflection from access_token and
 * refresh_token. Either field stays null if its key is missing. equals and hashCode compare both
 * tokens by value, and toString prints them as they are.
 */
package com.cynolor.subscriptionkit.authentication;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TokenResponse {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TokenResponse) {
                TokenResponse tokenResponse = (TokenResponse) obj;
                if (Intrinsics.areEqual(this.accessToken, tokenResponse.accessToken) && Intrinsics.areEqual(this.refreshToken, tokenResponse.refreshToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.accessToken;
        int refreshTokenHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.refreshToken;
        if (str2 != null) {
            refreshTokenHash = str2.hashCode();
        }
        return hashCode + refreshTokenHash;
    }

    @Override
    public String toString() {
        // The output contains both token values in full.
        return "TokenResponse(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ")";
    }
}
