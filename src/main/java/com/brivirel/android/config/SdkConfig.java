/*
 * Holds four string settings read from JSON by SdkConfigTypeAdapter, which sets the
 * package-private fields directly; only one field has a public getter.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class SdkConfig {
    @SerializedName("api_secret_key")
    String apiSecretKey;
    @SerializedName("api_key")
    String apiKey;
    @SerializedName("config_url")
    String configUrl;
    @SerializedName("ldtrack_adjust_event_token")
    String ldtrackAdjustEventToken;

    public String getLdtrackAdjustEventToken() {
        return ldtrackAdjustEventToken;
    }
}
