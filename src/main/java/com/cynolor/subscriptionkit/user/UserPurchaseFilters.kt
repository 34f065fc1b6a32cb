/*
 * List and store extensions that classify UserPurchase entries by looking up their productId in
 * ProductSku: as pro, legacy, Huawei or Google, and as active or expired.
 */
package com.cynolor.subscriptionkit.user

import com.cynolor.subscriptionkit.purchase.ProductSku

/**
 * Statuses that count as active for latestActiveProPurchase, their only user here.
 */
private val activeStatuses = listOf(
    UserPurchase.SubscriptionStatus.TRIAL,
    UserPurchase.SubscriptionStatus.ACTIVE,
    UserPurchase.SubscriptionStatus.GRACE_PERIOD
)

/** Expired once its expiry date lies before now; a purchase without one never expires. */
fun UserPurchase.isExpired(now: Long): Boolean = expiresDateMs?.let { it < now } ?: false

/**
 * A productId with no matching ProductSku counts as not pro.
 */
fun UserPurchase.isPro(): Boolean = ProductSku.Companion.findBySku(productId)?.isProSubscription() ?: false

/**
 * Keeps list order; an empty input gives an empty list.
 */
fun List<UserPurchase>.proUserPurchases(): List<UserPurchase> = filter { it.isPro() }

fun List<UserPurchase>.legacyUserPurchases(): List<UserPurchase> =
    filter { ProductSku.Companion.findBySku(it.productId) == ProductSku.LEGACY_PREMIUM }

fun List<UserPurchase>.containsProPurchases(): Boolean = any { it.isPro() }

fun List<UserPurchase>.firstProPurchase(): UserPurchase? = firstOrNull { it.isPro() }

/** The pro purchase in TRIAL, ACTIVE or GRACE_PERIOD that runs longest, or null. */
fun List<UserPurchase>.latestActiveProPurchase(): UserPurchase? =
    filter { it.isPro() && it.subscriptionStatus in activeStatuses }.maxByOrNull { it.expiresDateMs ?: 0L }

fun List<UserPurchase>.huaweiPurchases(): List<UserPurchase> =
    filter { it.productId in ProductSku.Companion.huaweiSkus }

/**
 * Everything that is not a Huawei sku counts as Google, including product ids that ProductSku
 * doesn't know.
 */
fun List<UserPurchase>.googlePurchases(): List<UserPurchase> =
    filter { it.productId !in ProductSku.Companion.huaweiSkus }

/** Drops the stored pro purchases and keeps the others. */
fun PurchaseStore.purgeProPurchases(): Boolean = setPurchases(purchases.filterNot { it.isPro() })
