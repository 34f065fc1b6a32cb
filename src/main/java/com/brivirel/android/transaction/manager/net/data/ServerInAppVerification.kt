/*
 * Carries the server's verdict for one in-app product: its id, validation status, a remove flag
 * and optional purchase details, exposed through ServerVerification getters.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerInAppVerification(
    private val productId: String,
    private val validationStatus: ServerValidationStatus,
    private val remove: Boolean,
    private val data: ServerInAppVerificationData?
) : ServerVerification {

    override fun getProductId(): String = productId

    override fun getRemove(): Boolean = remove

    override fun getValidationStatus(): ServerValidationStatus = validationStatus

    /**
     * May be null, so callers must handle a verdict without purchase details.
     */
    override fun getData(): ServerInAppVerificationData? = data
}
