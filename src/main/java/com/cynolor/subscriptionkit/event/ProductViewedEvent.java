/*
 * Analytics event for a product view. It holds a non-null product trackable under an event name
 * fixed in the constructor, and its string form shows only that name, leaving the product out.
 */
package com.cynolor.subscriptionkit.event;

import analytics.core.Event;
import com.cynolor.subscriptionkit.tracking.TrackableName;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewedEvent implements Event {
    private final String eventName;
    private final TrackableName product;

    public ProductViewedEvent(TrackableName product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        this.product = product;
        this.eventName = "storepurchase";
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    public final TrackableName getProduct() {
        return this.product;
    }

    @Override
    public String toString() {
        return "'event:" + getEventName() + "'";
    }
}
