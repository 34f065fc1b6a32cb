@file:JvmName("UserLicenseKt")
package com.cynolor.subscriptionkit.user

import com.cynolor.subscriptionkit.purchase.ProductSku

/**
 * The license these purchases give on top of this one (never a lower one): PRO for a Pro
 * subscription that runs past now and is not expired, on hold or paused; LEGACY_PREMIUM for the
 * old one-time premium purchase.
 */
fun UserLicense.upgradeWithPurchases(purchases: List<UserPurchase>): UserLicense {
    val now = System.currentTimeMillis()
    val pro = purchases.any { purchase ->
        ProductSku.Companion.findBySku(purchase.productId)?.isProSubscription == true &&
            (purchase.expiresDateMs ?: 0L) > now &&
            purchase.subscriptionStatus !in setOf(UserPurchase.SubscriptionStatus.EXPIRED,
                UserPurchase.SubscriptionStatus.HOLD, UserPurchase.SubscriptionStatus.PAUSED)
    }
    val granted = when {
        pro -> UserLicense.PRO
        purchases.any { it.productId == ProductSku.LEGACY_PREMIUM.sku } -> UserLicense.LEGACY_PREMIUM
        else -> UserLicense.FREE
    }
    return maxOf(this, granted)
}
