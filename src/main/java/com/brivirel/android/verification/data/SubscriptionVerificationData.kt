/*
 * Holds a subscription's buy time, trial flag, expiration time and status as verification data.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerificationData(
    override val buyTime: Long,
    val isTrial: Boolean,
    val expirationTime: Long,
    val status: SubscriptionStatus
) : VerificationData
