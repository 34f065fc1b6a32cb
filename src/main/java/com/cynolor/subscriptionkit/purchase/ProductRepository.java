package com.cynolor.subscriptionkit.purchase;

/**
 * The coordinator the graph picks for the device's store (PurchaseModule). Its products are the
 * cached list that ProductPriceData receives as cachedProducts.
 */
public interface ProductRepository extends PurchaseCoordinator {
}
