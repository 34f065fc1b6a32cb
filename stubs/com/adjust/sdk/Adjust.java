// Stand-in for the Adjust SDK (adjust-android is not served): events are counted on the device's
// activity state; there is no Adjust server, so no adid is ever attributed (getAdid() is null).
package com.adjust.sdk;

public final class Adjust {
    private static final AdjustInstance defaultInstance = new AdjustInstance();

    private Adjust() {
    }

    public static AdjustInstance getDefaultInstance() {
        return defaultInstance;
    }

    public static void trackEvent(AdjustEvent event) {
        defaultInstance.trackEvent(event);
    }

    public static String getAdid() {
        return defaultInstance.getAdid();
    }
}
