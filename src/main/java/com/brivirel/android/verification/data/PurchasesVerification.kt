package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Contains the verification results for subscriptions and in-app purchases.
 *
 * @property subscriptions List of subscription purchases.
 * @property inapps List of in-app purchases.
 */
@Keep
data class PurchasesVerification(
    val subscriptions: List<SubscriptionVerification>,
    val inapps: List<InAppVerification>
)
