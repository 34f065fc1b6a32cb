/*
 * Marks the trial-started step by passing all six fields unchanged to PurchaseAppEvent, which
 * stores them.
 */
package com.brivirel.android.event.purchase;

public final class TrialStartedEvent extends PurchaseAppEvent {

    public TrialStartedEvent(String productId, String screenId, String source, String productName, String currency, double price) {
        super(productId, screenId, source, productName, currency, price);
    }
}
