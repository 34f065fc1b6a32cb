package com.brivirel.android.attribution;

import com.brivirel.android.config.AppConfig;

public interface LdTrackIdTracker {

    /**
     * Notify when {@code ldTrackId} was tracked.
     *
     * @param ldTrackId tracked {@code ldTrackId}
     */
    void trackLdTrackId(String ldTrackId, AppConfig configHolder);

}
