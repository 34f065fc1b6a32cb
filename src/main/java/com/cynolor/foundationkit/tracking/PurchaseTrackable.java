/*
 * Trackable carrying one immutable name, set at construction and returned by getTrackableName.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseTrackable implements Trackable {
    public PurchaseTrackable(String trackableName) {
        // Throws on a null name, so getTrackableName never yields null.
        Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
        this.trackableName = trackableName;
    }

    private final String trackableName;

    @Override
    public String getTrackableName() {
        return this.trackableName;
    }
}
