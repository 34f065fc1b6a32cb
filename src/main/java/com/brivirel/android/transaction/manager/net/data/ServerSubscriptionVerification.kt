/*
 * Holds one subscription result from the server and exposes its private constructor values only
 * through the ServerVerification getters.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerSubscriptionVerification(
    private val productId: String,
    private val validationStatus: ServerValidationStatus,
    private val remove: Boolean,
    private val data: ServerSubscriptionVerificationData?
) : ServerVerification {

    override fun getProductId(): String = productId

    override fun getRemove(): Boolean = remove

    override fun getValidationStatus(): ServerValidationStatus = validationStatus

    /**
     * Nullable, so callers must handle a result that has no detail data.
     */
    override fun getData(): ServerSubscriptionVerificationData? = data
}
