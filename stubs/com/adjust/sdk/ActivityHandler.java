// Stand-in for the Adjust SDK's activity handler (see Adjust): counts tracked events on its state.
package com.adjust.sdk;

public class ActivityHandler {
    final ActivityState activityState = new ActivityState();

    synchronized void trackEvent(AdjustEvent event) {
        if (event == null || event.eventToken == null) {
            return;
        }
        activityState.eventCount++;
    }
}
