// Stand-in for the Facebook app events logger (facebook-core 5.x needs the old support library, not
// served): keeps logged event names in memory.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public final List<String> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public synchronized void logEvent(String eventName, Bundle parameters) {
        events.add(eventName);
    }

    /**
     * The amount, currency and parameters are dropped; only the SDK's purchase event name is kept.
     */
    public synchronized void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        events.add("fb_mobile_purchase");
    }
}
