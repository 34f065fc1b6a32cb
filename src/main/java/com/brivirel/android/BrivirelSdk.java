/*
 * Writes each event to Timber at info level under the "Platforms" tag, with the event's toString
 * filling %s; nothing else is done with it.
 */
package com.brivirel.android;

import com.brivirel.android.event.AppEvent;

import timber.log.Timber;

/**
 * Entry point for SDK analytics events.
 */
public final class BrivirelSdk {

    private BrivirelSdk() {
    }

    public static void logEvent(AppEvent event) {
        Timber.tag("Platforms").i("event %s", event);
    }
}
