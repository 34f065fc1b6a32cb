/*
 * Subscription states as they appear in JSON. Gson maps each lowercase or camel-case name to its
 * constant through @SerializedName.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ServerSubscriptionStatus {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("onHold")
    ON_HOLD,
    @SerializedName("onGrace")
    ON_GRACE,
    @SerializedName("cancelled")
    CANCELLED
}
