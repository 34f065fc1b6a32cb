/*
 * Carries a server result's subscription details; buyTime and active are reachable only through
 * the ServerVerificationData getters, while the other three fields are public.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerSubscriptionVerificationData(
    private val buyTime: Long,
    private val active: Boolean,
    val isTrial: Boolean,
    val subscriptionStatus: ServerSubscriptionStatus,
    val expirationTime: Long
) : ServerVerificationData {

    override fun getActive(): Boolean = active

    override fun getBuyTime(): Long = buyTime
}
