/*
 * Supplies the three Adjust events AdjustTracker sends: the open, purchase and renewal events.
 */
package com.cynolor.appkit.tracking.events;

import com.adjust.sdk.AdjustEvent;

public interface AdjustEventProvider {

    AdjustEvent getOpenEvent();

    AdjustEvent getPurchaseEvent();

    AdjustEvent getRenewalEvent();
}
