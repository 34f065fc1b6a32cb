/*
 * Groups a purchase list, device data and a hash string into one verification request.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerVerificationRequestData(
    val purchases: List<ServerPurchase>,
    val deviceData: ServerDeviceData,
    val hash: String
)
