package com.cynolor.subscriptionkit.purchase;

/**
 * Product has a matching getter but does not implement this interface.
 */
public interface ProductIdentifiable {
    public abstract String getProductId();
}
