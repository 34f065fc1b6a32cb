/*
 * Computes the license a purchase list grants and merges it with the current one through maxOf,
 * which uses UserLicense's own ordering.
 */
@file:JvmName("UserLicenseKt")
package com.cynolor.subscriptionkit.user

/**
 * The license these purchases give on top of this one (never a lower one): PRO while the latest
 * active Pro subscription runs past now, LEGACY_PREMIUM for the old one-time premium purchase.
 */
fun UserLicense.upgradeWithPurchases(purchases: List<UserPurchase>): UserLicense {
    val now = System.currentTimeMillis()
    val granted = when {
        // The null check matters because isExpired treats a missing date as never expiring;
        // without the check, a dateless purchase alone would grant PRO.
        purchases.latestActiveProPurchase()?.let { it.expiresDateMs != null && !it.isExpired(now) } == true -> UserLicense.PRO
        purchases.legacyUserPurchases().isNotEmpty() -> UserLicense.LEGACY_PREMIUM
        else -> UserLicense.FREE
    }
    return maxOf(this, granted)
}
