/*
 * Three purchase scopes, each bound by its annotation to a lowercase JSON string.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum PurchaseScope {
    @SerializedName("subscription_only")
    SUBSCRIPTION_ONLY,

    @SerializedName("inapp_only")
    INAPP_ONLY,

    @SerializedName("full")
    FULL
}
