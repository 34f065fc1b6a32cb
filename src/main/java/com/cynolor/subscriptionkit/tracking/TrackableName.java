/*
 * Wraps a string as a Trackable whose getTrackableName returns exactly that string. The
 * constructor throws on null, so the name is never null.
 */
package com.cynolor.subscriptionkit.tracking;

import com.cynolor.foundationkit.tracking.Trackable;

import kotlin.jvm.internal.Intrinsics;

public final class TrackableName implements Trackable {
    private final String name;

    public TrackableName(String trackableName) {
        Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
        this.name = trackableName;
    }

    @Override // com.cynolor.foundationkit.tracking.Trackable
    public String getTrackableName() {
        return this.name;
    }
}
