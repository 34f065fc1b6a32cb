/*
 * Each function forwards its receiver, and any extra argument, unchanged to the matching static
 * function, so all behaviour lives in those static functions.
 */
package com.cynolor.subscriptionkit.mapping

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.cynolor.subscriptionkit.purchase.GooglePurchase
import com.cynolor.subscriptionkit.purchase.Product
import com.cynolor.subscriptionkit.purchase.ProductIdentifiable
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.user.UserPurchase

// The extension forms Kotlin callers import, over the statics of PurchaseMappingKt and UserPurchaseListKt.

fun Purchase.asPurchase(): GooglePurchase = PurchaseMappingKt.asPurchase(this)

fun SkuDetails.toProduct(): Product = PurchaseMappingKt.toProduct(this)

/**
 * The receiver can be any ProductIdentifiable, not only a store purchase, and the nullable result
 * comes straight from the static mapping.
 */
fun ProductIdentifiable.toReceipt(): Receipt? = PurchaseMappingKt.toReceipt(this)

/**
 * now is forwarded unchanged. Which purchases count as expired is decided entirely by the static
 * function.
 */
fun List<UserPurchase>.expiredUserPurchases(now: Long): List<UserPurchase> =
    UserPurchaseListKt.expiredUserPurchases(this, now)

fun List<UserPurchase>.userPurchaseWithLatestProExpirationDate(): UserPurchase? =
    UserPurchaseListKt.userPurchaseWithLatestProExpirationDate(this)

/** True when the store reports a pro subscription in the purchased state. */
fun List<Purchase>.hasValidPurchases(): Boolean =
    PurchaseMappingKt.containsProPurchases(filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
