/*
 * Single-constant enum that supplies the ErrorTrackable labelled "pv" for the purchase view
 * through getTrackable.
 */
package com.cynolor.appkit.paywall;

import com.cynolor.foundationkit.tracking.ErrorTrackable;

public enum PurchaseViewEvent {
    PURCHASE_VIEW(new ErrorTrackable("pv"));
    
    private final ErrorTrackable trackable;

    PurchaseViewEvent(ErrorTrackable errorTrackable) {
        this.trackable = errorTrackable;
    }

    public final ErrorTrackable getTrackable() {
        return this.trackable;
    }
}
