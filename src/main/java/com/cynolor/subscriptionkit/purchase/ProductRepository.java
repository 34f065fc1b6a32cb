package com.cynolor.subscriptionkit.purchase;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProductRepository {
    /**
     * The cached list that ProductPriceData receives as cachedProducts.
     */
    LiveData<List<ProductDetails2>> getProducts();

    /**
     * Suspend functions as seen from Java, with the result delivered through the continuation.
     */
    Object fetchProducts(Continuation<? super List<ProductDetails2>> continuation);

    Object checkReady(Continuation<? super Boolean> continuation);
}
