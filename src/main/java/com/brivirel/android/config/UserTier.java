/*
 * Six user tiers, each bound by its annotation to a JSON string; FREE_HACKED is written as
 * "premium_hacked".
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum UserTier {
    @SerializedName("free")
    FREE,
    @SerializedName("paid")
    PAID,
    @SerializedName("premium")
    PREMIUM,
    @SerializedName("premium_hacked")
    FREE_HACKED,
    @SerializedName("paid_hacked")
    PAID_HACKED,
    @SerializedName("migrated_from_paid")
    MIGRATED_FROM_PAID
}
