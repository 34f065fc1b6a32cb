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
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val data: InAppVerificationData? = null,
    override val product: ProductDetails? = null
) : Verification
