/*
 * Trackable with a single constructor-supplied name. ExceptionTrackableKt builds one from an
 * exception's message.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenViewTrackable implements Trackable {
    public ScreenViewTrackable(String trackableName) {
        // Null is rejected here, so the stored name is always non-null.
        Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
        this.trackableName = trackableName;
    }

    private final String trackableName;

    @Override
    public String getTrackableName() {
        return this.trackableName;
    }
}
