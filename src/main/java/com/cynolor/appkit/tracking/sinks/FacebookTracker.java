/*
 * Handles each incoming event in two stages. First, every group from a TrackableGroupProvider is
 * logged as a named app event. Then purchases and product views get their own Facebook calls. A
 * completed purchase produces both a purchase record and a named event with product, type, screen
 * and trigger parameters; a product view produces the add-to-cart event.
 */
package com.cynolor.appkit.tracking.sinks;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.cynolor.foundationkit.tracking.ShareTrackable;
import com.cynolor.foundationkit.tracking.TrackableGroupProvider;
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent;
import com.cynolor.subscriptionkit.event.ProductViewedEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import analytics.core.Event;
import analytics.core.trackers.Tracker;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards event groups, purchases and product views to the Facebook app events logger. Log messages and
 * properties are dropped.
 */
public final class FacebookTracker extends Tracker {

    private final AppEventsLogger logger;

    @Override
    protected void logMessage(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
        // Log messages are not forwarded to Facebook.
    }

    @Override
    protected void setProperty(@NotNull String key, @Nullable String value) {
        // User properties are not forwarded to Facebook.
    }

    @NotNull
    public final List<Pair<String, Map<String, String>>> extractPairs(@NotNull Event event) {
        // Events that are not group providers, or whose groups are null, yield an empty list, so
        // onEvent logs no groups for them.
        TrackableGroupProvider provider = event instanceof TrackableGroupProvider ? (TrackableGroupProvider) event : null;
        if (provider != null) {
            List<Pair<String, Map<String, String>>> groups = provider.getGroups();
            if (groups != null) {
                return groups;
            }
        }

        return CollectionsKt.emptyList();
    }

    private final void putBundle(Pair<String, ? extends Map<String, String>> event) {
        Bundle bundle = new Bundle();
        Map<String, String> parameters = event.getSecond();
        // A null map gives an empty bundle; TapEvent and ViewEvent always build their groups with
        // null maps, so their group events reach Facebook with no parameters.
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        this.logger.logEvent(event.getFirst(), bundle);
    }

    private final void logPurchaseEvent(PurchaseCompletedEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("product", event.getProduct().getTrackableName());
        bundle.putString("type", event.getType().getTrackableName());
        bundle.putString("screen", event.getScreen().getTrackableName());
        ShareTrackable trigger = event.getTrigger();
        String triggerName;
        // A missing trigger, or one whose name is null, is sent as an empty string, so the trigger
        // parameter is always present.
        if (trigger == null || (triggerName = trigger.getTrackableName()) == null) {
            triggerName = "";
        }
        bundle.putString("trigger", triggerName);
        this.logger.logEvent(event.getEventName(), bundle);
    }

    private final void logPurchase(PurchaseCompletedEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", event.getScreen().getTrackableName());
        bundle.putString("product", event.getProduct().getTrackableName());
        // The amount is always zero in US dollars; only the screen and product parameters carry
        // information.
        this.logger.logPurchase(BigDecimal.ZERO, Currency.getInstance("USD"), bundle);
    }

    private final void logAddToCart() {
        // Logged with no parameters; the product being viewed is not sent.
        this.logger.logEvent("fb_mobile_add_to_cart");
    }

    @Override
    public void onEvent(@NotNull Event event) {
        Iterator<Pair<String, Map<String, String>>> groups = this.extractPairs(event).iterator();

        while (groups.hasNext()) {
            this.putBundle(groups.next());
        }

        // Runs after the groups are logged, and for purchases the purchase record is logged before
        // the named purchase event.
        if (event instanceof PurchaseCompletedEvent) {
            PurchaseCompletedEvent purchaseEvent = (PurchaseCompletedEvent) event;
            this.logPurchase(purchaseEvent);
            this.logPurchaseEvent(purchaseEvent);
        } else if (event instanceof ProductViewedEvent) {
            this.logAddToCart();
        }

    }

    public FacebookTracker(AppEventsLogger logger) {
        this.logger = logger;
    }

}
