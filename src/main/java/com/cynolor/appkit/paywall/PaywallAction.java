/*
 * Names the buttons a user can press on a paywall, each tied to a ButtonTappedTrackable label;
 * labels are short and not always the constant name, e.g. MONTHLY_TRIAL reports "trial" and
 * MANAGE_SUBSCRIPTION reports "magsubs".
 */
package com.cynolor.appkit.paywall;

import com.cynolor.foundationkit.tracking.ButtonTappedTrackable;

public enum PaywallAction {
    SKIP(new ButtonTappedTrackable("skip")),
    MONTHLY_TRIAL(new ButtonTappedTrackable("trial")),
    MONTHLY(new ButtonTappedTrackable("monthly")),
    YEARLY(new ButtonTappedTrackable("yearly")),
    YEARLY_TRIAL(new ButtonTappedTrackable("yearlytrial")),
    SYSTEM_BACK(new ButtonTappedTrackable("systemback")),
    MANAGE_SUBSCRIPTION(new ButtonTappedTrackable("magsubs")),
    RESTORE(new ButtonTappedTrackable("restore"));
    
    private final ButtonTappedTrackable trackable;

    PaywallAction(ButtonTappedTrackable buttonTappedTrackable) {
        this.trackable = buttonTappedTrackable;
    }

    public final ButtonTappedTrackable getTrackable() {
        return this.trackable;
    }
}
