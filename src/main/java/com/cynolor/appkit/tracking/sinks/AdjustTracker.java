/*
 * Turns three kinds of tracked events into Adjust events: completed purchases become the purchase
 * event, product views the open event and renewals the renewal event. Each Adjust event comes from
 * the injected AdjustEventProvider and is sent through AdjustWrapper. Any other event, log message
 * or property is dropped.
 */
package com.cynolor.appkit.tracking.sinks;

import com.adjust.sdk.AdjustEvent;
import com.cynolor.appkit.tracking.events.AdjustEventProvider;
import com.cynolor.subscriptionkit.event.ProductViewedEvent;
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent;

import javax.inject.Inject;

import analytics.core.Event;
import analytics.core.trackers.Tracker;
import app.core.billing.tracking.events.RenewalEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdjustTracker extends Tracker {

    private final AdjustEventProvider events;
    private final AdjustWrapper adjustWrapper;

    @Inject
    public AdjustTracker(AdjustEventProvider events) {
        // The injected constructor creates its own AdjustWrapper; the two-argument constructor
        // lets the caller supply one.
        this(events, new AdjustWrapper());
    }

    @Override
    protected void logMessage(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
        // Log messages are not forwarded to Adjust.
    }

    @Override
    protected void setProperty(@NotNull String key, @Nullable String value) {
        // User properties are not forwarded to Adjust.
    }

    /**
     * Like trackOpen and trackRenewal, this sends nothing when the provider is absent or returns
     * null for its event.
     */
    private final void trackPurchase() {
        if (this.events != null) {
            AdjustEvent event = this.events.getPurchaseEvent();
            if (event != null) {
                this.adjustWrapper.trackEvent(event);
            }
        }

    }

    private final void trackOpen() {
        if (this.events != null) {
            AdjustEvent event = this.events.getOpenEvent();
            if (event != null) {
                this.adjustWrapper.trackEvent(event);
            }
        }

    }

    private final void trackRenewal() {
        if (this.events != null) {
            AdjustEvent event = this.events.getRenewalEvent();
            if (event != null) {
                this.adjustWrapper.trackEvent(event);
            }
        }

    }

    @Override
    public void onEvent(@NotNull Event event) {
        // The checks run in order and stop at the first match, so one incoming event yields at
        // most one Adjust event.
        if (event instanceof PurchaseCompletedEvent) {
            this.trackPurchase();
        } else if (event instanceof ProductViewedEvent) {
            this.trackOpen();
        } else if (event instanceof RenewalEvent) {
            this.trackRenewal();
        }
    }

    public AdjustTracker(AdjustEventProvider events, AdjustWrapper adjustWrapper) {
        this.events = events;
        this.adjustWrapper = adjustWrapper;
    }

}
