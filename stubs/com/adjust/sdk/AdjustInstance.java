// Stand-in for the Adjust SDK's instance (see Adjust): hands events to its activity handler.
package com.adjust.sdk;

public class AdjustInstance {
    private final ActivityHandler activityHandler = new ActivityHandler();

    void trackEvent(AdjustEvent event) {
        activityHandler.trackEvent(event);
    }

    String getAdid() {
        return activityHandler.activityState.adid;
    }
}
