/*
 * Holds the server verdicts for subscriptions and in-app products with a next check time; each may
 * be null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerPurchaseVerificationResult(
    val subscriptions: List<ServerSubscriptionVerification>?,
    val inapps: List<ServerInAppVerification>?,
    val nextCheckTime: Long?
)
