/*
 * Forwards each AdjustEvent to the static Adjust.trackEvent call through an injectable singleton
 * instance.
 */
package com.cynolor.appkit.tracking.sinks;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public final class AdjustWrapper {
    public final void trackEvent(@NotNull AdjustEvent event) {
        Adjust.trackEvent(event);
    }
}
