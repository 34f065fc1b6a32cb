/*
 * Names the places a paywall can be opened from, each carrying a ShareTrackable label. Unlike
 * CampaignCode, the Companion here has no members, so there is no lookup from a label back to its
 * constant.
 */
package com.cynolor.appkit.paywall;

import com.cynolor.foundationkit.tracking.ShareTrackable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PaywallSource {
    ONBOARDING(new ShareTrackable("onboarding")),
    SECOND_PHASE(new ShareTrackable("secondphase")),
    /**
     * Labels can differ sharply from constant names: FORTYEIGHTHOURS reports "48hours".
     */
    FORTYEIGHTHOURS(new ShareTrackable("48hours")),
    VOICE_MODE(new ShareTrackable("voicemode")),
    VERB_CONJUGATION(new ShareTrackable("verbconjugation")),
    OFFLINE(new ShareTrackable("offline")),
    WEB(new ShareTrackable("web")),
    LENS(new ShareTrackable("lens")),
    /**
     * Reports "3times"; the count appears only in the label, not in the constant name.
     */
    DISMISSED_PURCHASE_VIEW_X_TIMES(new ShareTrackable("3times")),
    MANAGE_SUBSCRIPTIONS(new ShareTrackable("managesub")),
    YEARLY_URL(new ShareTrackable("yearlyurl")),
    /**
     * YEARLY_URL and URL are separate sources, reported as "yearlyurl" and "url".
     */
    URL(new ShareTrackable("url")),
    ADS(new ShareTrackable("ads")),
    DIALECT_PICKER(new ShareTrackable("dialectpicker")),
    SETTINGS(new ShareTrackable("settings")),
    SUBSCRIPTION_EXPIRED(new ShareTrackable("subscriptionexpired")),
    SUBSCRIPTION_PAUSED(new ShareTrackable("subscriptionpaused"));
    
    public static final Companion Companion = new Companion(null);
    private final ShareTrackable trackable;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    PaywallSource(ShareTrackable shareTrackable) {
        this.trackable = shareTrackable;
    }

    public final ShareTrackable getTrackable() {
        return this.trackable;
    }
}
