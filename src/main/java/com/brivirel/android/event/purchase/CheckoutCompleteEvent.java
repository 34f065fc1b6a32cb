/*
 * Marks the checkout-complete purchase step by passing all six fields unchanged to
 * PurchaseAppEvent, which stores them.
 */
package com.brivirel.android.event.purchase;

public final class CheckoutCompleteEvent extends PurchaseAppEvent {

    public CheckoutCompleteEvent(String productId, String screenId, String source, String productName, String currency, double price) {
        super(productId, screenId, source, productName, currency, price);
    }
}
