package com.cynolor.foundationkit.tracking;

import kotlin.v.d.p;

/**
 * Names a purchase event; the JSON form keeps just the name.
 */
public final class PurchaseTrackable implements Trackable {
    public PurchaseTrackable(String trackableName) {
        p.c(trackableName, "trackableName");
        this.trackableName = trackableName;
    }

    private final String trackableName;

    @Override
    public String getTrackableName() {
        return this.trackableName;
    }
}
