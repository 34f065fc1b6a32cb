/*
 * Sends app analytics to Firebase Analytics and diagnostics to Crashlytics. Debug and warning
 * messages become Crashlytics log lines, and errors become recorded exceptions. Only the four keys
 * in allowedKeys become user properties and custom keys. Groups from a TrackableGroupProvider are
 * logged only when the event is also a ProviderEvent, while completed purchases and product views
 * get their own fixed events.
 */
package com.cynolor.appkit.tracking.sinks;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cynolor.appkit.util.FirebaseNamesKt;
import com.cynolor.foundationkit.tracking.TrackableGroupProvider;
import com.cynolor.subscriptionkit.event.ProductViewedEvent;
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import analytics.core.Event;
import analytics.core.trackers.Tracker;
import tracking.event.ProviderEvent;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FirebaseTracker extends Tracker {

    @NotNull
    public static final FirebaseTracker.Companion Companion = new FirebaseTracker.Companion((DefaultConstructorMarker) null);
    private final FirebaseAnalytics firebaseAnalytics;
    private final FirebaseCrashlytics firebaseCrashlytics;
    private final List<String> allowedKeys;

    @Override
    protected void logMessage(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
        // Priorities follow android.util.Log: 3 = DEBUG, 5 = WARN, 6 = ERROR.
        switch (priority) {
            case 5:
            case 3:
                // Empty messages are skipped; any other priority, such as 4 for INFO, falls out of
                // the switch and is ignored.
                if (message.length() > 0) {
                    this.firebaseCrashlytics.log(message);
                }
                break;
            case 6:
                if (t == null) {
                    // Without a throwable, the message is wrapped in a new Exception, so the
                    // recorded stack trace points at this method.
                    this.firebaseCrashlytics.recordException(new Exception(message));
                } else {
                    // The custom key "message" keeps only the latest error's text, since each call
                    // overwrites it.
                    this.firebaseCrashlytics.setCustomKey("message", message);
                    this.firebaseCrashlytics.recordException(t);
                }
        }

    }

    @Override
    public void setProperty(@NotNull String key, @Nullable String value) {
        if (this.allowedKeys.contains(key)) {
            this.firebaseAnalytics.setUserProperty(key, value);
            // A null value still reaches Analytics but is skipped for Crashlytics, whose custom
            // key then keeps its previous value.
            if (value != null) {
                this.firebaseCrashlytics.setCustomKey(key, value);
            }
        }

    }

    @NotNull
    public final List<Pair<String, Map<String, String>>> extractPairs(@NotNull Event event) {
        // Non-providers and null group lists give an empty list, so no group events are logged for
        // them.
        TrackableGroupProvider provider = event instanceof TrackableGroupProvider ? (TrackableGroupProvider) event : null;
        if (provider != null) {
            List<Pair<String, Map<String, String>>> groups = provider.getGroups();
            if (groups != null) {
                return groups;
            }
        }

        return CollectionsKt.emptyList();
    }

    private final void logEventBundle(Pair<String, ? extends Map<String, String>> event) {
        Bundle bundle = new Bundle();
        Map<String, String> parameters = event.getSecond();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // Both keys and values pass through forFirebase, as does the event name below.
                bundle.putString(FirebaseNamesKt.forFirebase(entry.getKey()), FirebaseNamesKt.forFirebase(entry.getValue()));
            }
        }

        this.firebaseAnalytics.logEvent(FirebaseNamesKt.forFirebase(event.getFirst()), bundle);
    }

    private final void logPurchaseEvent(PurchaseCompletedEvent event) {
        this.firebaseAnalytics.logEvent(FirebaseNamesKt.forFirebase(event.getEventName()), (Bundle) null);
        // VERSION_CODES.P is API level 28 (Android 9); devices on exactly that level log an extra
        // purchase event.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            this.firebaseAnalytics.logEvent("buy_android_9", (Bundle) null);
        }

    }

    private final void logCartEvent(ProductViewedEvent event) {
        this.firebaseAnalytics.logEvent("add_to_cart", new Bundle());
        // split on "-" always yields at least one piece, so the prefix is either the text before
        // the first dash or the whole name: "pro-yearly" logs add_to_cart_pro and "lifetime" logs
        // add_to_cart_lifetime.
        String productPrefix = CollectionsKt.firstOrNull(StringsKt.split(event.getProduct().getTrackableName(), new String[]{"-"}, false, 0));
        if (productPrefix != null) {
            this.firebaseAnalytics.logEvent("add_to_cart_" + productPrefix, new Bundle());
        }

    }

    @Override
    public void onEvent(@NotNull Event event) {
        Iterator<Pair<String, Map<String, String>>> groups = this.extractPairs(event).iterator();

        while (groups.hasNext()) {
            Pair<String, Map<String, String>> group = groups.next();
            // Groups are still extracted for every provider, but only ProviderEvent instances have
            // them logged.
            if (event instanceof ProviderEvent) {
                this.logEventBundle(group);
            }
        }

        // Purchase and product-view events are sent whether or not any group was logged.
        if (event instanceof PurchaseCompletedEvent) {
            this.logPurchaseEvent((PurchaseCompletedEvent) event);
        } else if (event instanceof ProductViewedEvent) {
            this.logCartEvent((ProductViewedEvent) event);
        }

    }

    public FirebaseTracker(FirebaseAnalytics firebaseAnalytics, FirebaseCrashlytics firebaseCrashlytics) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.firebaseCrashlytics = firebaseCrashlytics;
        // A fixed allow-list; a property key missing here never reaches Firebase.
        this.allowedKeys = CollectionsKt.listOf(new String[]{"license", "ssl", "app_market_install_source", "billing_provider"});
    }

    /**
     * Holds no members; its public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
