/*
 * A singleton that maps the open, purchase and renewal tracking hooks to three fixed AdjustEvent
 * objects. Each getter returns the same object on every call. The mapping is not in declaration
 * order: open returns the second event, purchase the first and renewal the third.
 */
package com.cynolor.keyboard.setup;

import com.adjust.sdk.AdjustEvent;

import com.cynolor.appkit.tracking.events.AdjustEventProvider;

public final class AdjustEvents implements AdjustEventProvider {

    public static final AdjustEvents INSTANCE = new AdjustEvents();

    /**
     * Built once when the class is initialized and then shared by every caller of INSTANCE.
     */
    private static final AdjustEvent firstEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_1");
    private static final AdjustEvent secondEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
    private static final AdjustEvent thirdEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_3");

    private AdjustEvents() {
        // Use INSTANCE.
    }

    @Override
    public AdjustEvent getOpenEvent() {
        return secondEvent;
    }

    @Override
    public AdjustEvent getPurchaseEvent() {
        return firstEvent;
    }
    @Override
    public AdjustEvent getRenewalEvent() {
        return thirdEvent;
    }
}
