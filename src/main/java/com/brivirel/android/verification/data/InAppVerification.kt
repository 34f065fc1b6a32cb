package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Represents the status and details of an in-app purchase.
 *
 * @property productId The ID of the purchased product.
 * @property validationStatus The status of the purchase.
 * @property isActive Whether the in-app transaction is active.
 * @property data Additional verification data if available.
 * @property product Product details if available.
 */
@Keep
data class InAppVerification(
    private val productId: String,
    private val validationStatus: Status,
    private val isActive: Boolean,
    private val data: InAppVerificationData? = null,
    private val product: ProductDetails? = null
) : Verification {

    override fun getProductId(): String = productId

    override fun getValidationStatus(): Status = validationStatus

    override fun isActive(): Boolean = isActive

    override fun getData(): InAppVerificationData? = data

    override fun getProduct(): ProductDetails? = product
}
