package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Represents the status and details of a subscription.
 *
 * @property productId The ID of the subscription product.
 * @property validationStatus The status of the subscription.
 * @property isActive Whether the subscription is active.
 * @property data Additional verification data if available.
 * @property product Product details if available.
 */
@Keep
data class SubscriptionVerification(
    private val productId: String,
    private val validationStatus: Status,
    private val isActive: Boolean,
    private val data: SubscriptionVerificationData? = null,
    private val product: ProductDetails? = null
) : Verification {

    override fun getProductId(): String = productId

    override fun getValidationStatus(): Status = validationStatus

    override fun isActive(): Boolean = isActive

    override fun getData(): SubscriptionVerificationData? = data

    override fun getProduct(): ProductDetails? = product
}
