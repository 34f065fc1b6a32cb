package com.cynolor.subscriptionkit.purchase;

/**
 * ProductDetails2 has a matching getter but does not implement this interface.
 */
public interface ProductIdentifiable {
    public abstract String getProductId();
}
