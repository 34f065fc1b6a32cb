/*
 * Subscription states with the same four names as the server enum.
 */
package com.brivirel.android.verification.data;

import androidx.annotation.Keep;

@Keep
public enum SubscriptionStatus {
    ACTIVE,
    ON_HOLD,
    ON_GRACE,
    CANCELLED
}
