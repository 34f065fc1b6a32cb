/*
 * Wraps the purchase verification result with an error code and a hash string.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerResult(
    val data: ServerPurchaseVerificationResult,
    val error: Int,
    val hash: String
)
