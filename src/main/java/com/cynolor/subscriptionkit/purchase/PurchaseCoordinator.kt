/*
 * Store-neutral contract in which products is an observable list for the UI. The suspend functions
 * fetch products, read the store's own purchases and restore them, and must be called from a
 * coroutine.
 */
package com.cynolor.subscriptionkit.purchase

import androidx.lifecycle.LiveData

/**
 * What the Google and the Huawei coordinator both offer: the store's products, owned purchases
 * and restoring them through the backend.
 */
interface PurchaseCoordinator {
    val products: LiveData<List<Product>>

    suspend fun fetchProducts(): List<Product>

    /** True when the backend grants a pro purchase for the purchases the store reports. */
    suspend fun restorePurchases(): Boolean

    suspend fun getStorePurchases(): List<ProductIdentifiable>
}
