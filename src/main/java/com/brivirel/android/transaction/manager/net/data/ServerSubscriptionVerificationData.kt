package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Adds trial, status and expiration fields on top of the shared buyTime and active.
 */
@Keep
internal data class ServerSubscriptionVerificationData(
    override val buyTime: Long,
    override val active: Boolean,
    val isTrial: Boolean,
    val subscriptionStatus: ServerSubscriptionStatus,
    val expirationTime: Long
) : ServerVerificationData
