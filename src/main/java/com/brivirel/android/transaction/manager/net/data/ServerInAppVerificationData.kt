/*
 * Holds the purchase time and active flag of one in-app product, read through
 * ServerVerificationData getters.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerInAppVerificationData(
    private val buyTime: Long,
    private val active: Boolean
) : ServerVerificationData {

    override fun getActive(): Boolean = active

    override fun getBuyTime(): Long = buyTime
}
