package com.cynolor.foundationkit.tracking;

import kotlin.v.d.p;

/**
 * Names a screen view; also used when reporting exceptions.
 */
public final class ScreenViewTrackable implements Trackable {
    public ScreenViewTrackable(String trackableName) {
        p.c(trackableName, "trackableName");
        this.trackableName = trackableName;
    }

    private final String trackableName;

    @Override
    public String getTrackableName() {
        return this.trackableName;
    }
}
