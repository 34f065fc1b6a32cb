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
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val data: SubscriptionVerificationData? = null,
    override val product: ProductDetails? = null
) : Verification
