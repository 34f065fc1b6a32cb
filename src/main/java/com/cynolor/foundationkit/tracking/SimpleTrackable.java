/*
 * Plain Trackable with a constructor-supplied name, and the concrete type
 * EventTrackableJsonAdapter produces when reading JSON.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleTrackable implements Trackable {
    public SimpleTrackable(String trackableName) {
        // An empty name is allowed, which the adapter produces when the key is absent.
        Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
        this.trackableName = trackableName;
    }

    private final String trackableName;

    @Override
    public String getTrackableName() {
        return this.trackableName;
    }
}
