/*
 * Parses a dot-separated token into a Payload holding a user id, an installation id and an expiry
 * read from JSON. A wrong part count throws to the caller. Any failure while decoding or parsing
 * is logged and swallowed, which leaves getPayload() returning null. The first and third parts are
 * never read.
 */
package com.cynolor.subscriptionkit.user.api;

import timber.log.Timber;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class JwtToken {
    /**
     * Stays null unless both decoding and Gson parsing succeed, so callers must handle null.
     */
    private Payload payload;

    public JwtToken(String tokenString) {
        // A null token fails here, before any splitting.
        Intrinsics.checkParameterIsNotNull(tokenString, "tokenString");

        // Splits on every dot, case-sensitive and with no limit. "a.b.c" gives 3 parts, while
        // "a.b" gives 2 and "a.b.c.d" gives 4, and both are rejected below. Empty parts still
        // count toward the total.
        List<String> components = StringsKt.split(tokenString, new String[]{"."}, false, 0);
        // Thrown outside the try, so this exception reaches the caller instead of being logged.
        if (components.size() != 3) throw new JsonParseException("Not a valid JWT Token format");

        // the payload is the second, base64url-encoded part of the token
        String payloadComponent = components.get(1);
        try {
            // URL_SAFE selects the '-' and '_' alphabet instead of '+' and '/'.
            byte[] bytes = Base64.decode(payloadComponent, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "bytes");
            Charset charset = Charsets.UTF_8;
            String payloadJson = new String(bytes, charset);
            payload = new Gson().fromJson(payloadJson, Payload.class);
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    public final static class Payload {

        /**
         * The JSON keys "user", "sub" and "exp" fill the three fields, and any key absent from the
         * JSON leaves its field null.
         */
        @SerializedName("user")
        private Long userId;

        public final Long getUserId() {
            return userId;
        }

        @SerializedName("sub")
        private String installationId;

        @SerializedName("exp")
        private Long expirationDate;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Payload)) return false;
            Payload otherPayload = (Payload) other;
            return Intrinsics.areEqual(this.userId, otherPayload.userId)
                    && Intrinsics.areEqual(this.installationId, otherPayload.installationId)
                    && Intrinsics.areEqual(this.expirationDate, otherPayload.expirationDate);
        }

        @Override
        public int hashCode() {
            Long user = this.userId;
            int expirationHash = 0;
            // Uses the usual 31-multiplier scheme with null counting as 0: userId 1 with the other
            // two fields null gives (1*31+0)*31+0 = 961.
            int result = (user != null ? user.hashCode() : 0) * 31;
            String installation = this.installationId;
            result = (result + (installation != null ? installation.hashCode() : 0)) * 31;
            Long expiration = this.expirationDate;
            if (expiration != null) {
                expirationHash = expiration.hashCode();
            }
            return result + expirationHash;
        }

        @Override
        public String toString() {
            return "Payload(userId=" + this.userId + ", installationId=" + this.installationId + ", expirationDate=" + this.expirationDate + ")";
        }
    }

    public final Payload getPayload() {
        return this.payload;
    }
}
