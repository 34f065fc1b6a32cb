/*
 * Four kinds of purchase prompt, each with a DismissTrackable holding a three-letter code; the
 * codes pop, iap, win and rmd are the prefixes used by CampaignCode tracking names.
 */
package com.cynolor.appkit.paywall;

import com.cynolor.foundationkit.tracking.DismissTrackable;

public enum PromptType {
    ONBOARDING(new DismissTrackable("pop")),
    IN_APP_PURCHASE(new DismissTrackable("iap")),
    WINBACK(new DismissTrackable("win")),
    REMINDER(new DismissTrackable("rmd"));
    
    private final DismissTrackable trackable;

    PromptType(DismissTrackable dismissTrackable) {
        this.trackable = dismissTrackable;
    }

    public final DismissTrackable getTrackable() {
        return this.trackable;
    }
}
