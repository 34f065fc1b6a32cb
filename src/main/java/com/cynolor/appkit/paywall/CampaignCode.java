/*
 * Lists paywall campaigns, each bound to a PurchaseTrackable built from its lowercase tracking
 * name, and lets callers turn a tracking name back into its constant through
 * Companion.findByTrackingName. Tracking names start with pop, iap, win or rmd, the same codes
 * PromptType carries. Constant names do not always echo their tracking name, so lookups must go by
 * the string, not by name().
 */
package com.cynolor.appkit.paywall;

import com.cynolor.foundationkit.tracking.PurchaseTrackable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CampaignCode {
    POP10153(new PurchaseTrackable("pop10153")),
    IAP10153(new PurchaseTrackable("iap10153")),
    POP10029(new PurchaseTrackable("pop10029")),
    /**
     * The constant name and tracking name differ here: findByTrackingName("iap10016") returns
     * PRO_CONVERSION_CONJUGATION, and no constant is called IAP10016.
     */
    PRO_CONVERSION_CONJUGATION(new PurchaseTrackable("iap10016")),
    SETTINGS_DIRECT_OPTION(new PurchaseTrackable("iap10006")),
    DOWNLOAD_LANGUAGE_CONFIRMATION(new PurchaseTrackable("iap10007")),
    YEARLY_OFFER_MANAGE_SUBSCRIPTIONS(new PurchaseTrackable("win10002")),
    YEARLY_OFFER_SKIPPED_3_TIMES(new PurchaseTrackable("win10003")),
    YEARLY_OFFER_URL(new PurchaseTrackable("win10004")),
    WIN10005(new PurchaseTrackable("win10005")),
    WIN10006(new PurchaseTrackable("win10006")),
    POP10049(new PurchaseTrackable("pop10049")),
    RMD10049(new PurchaseTrackable("rmd10049")),
    IAP10049(new PurchaseTrackable("iap10049")),
    POP10066(new PurchaseTrackable("pop10066")),
    RMD10066(new PurchaseTrackable("rmd10066")),
    IAP10066(new PurchaseTrackable("iap10066")),
    POP10115(new PurchaseTrackable("pop10115")),
    RMD10115(new PurchaseTrackable("rmd10115")),
    IAP10115(new PurchaseTrackable("iap10115")),
    POP10116(new PurchaseTrackable("pop10116")),
    RMD10116(new PurchaseTrackable("rmd10116")),
    IAP10116(new PurchaseTrackable("iap10116")),
    POP10136(new PurchaseTrackable("pop10136")),
    RMD10136(new PurchaseTrackable("rmd10136")),
    IAP10136(new PurchaseTrackable("iap10136")),
    POP10143(new PurchaseTrackable("pop10143")),
    RMD10143(new PurchaseTrackable("rmd10143")),
    IAP10143(new PurchaseTrackable("iap10143")),
    POP10152(new PurchaseTrackable("pop10152")),
    RMD10152(new PurchaseTrackable("rmd10152")),
    IAP10152(new PurchaseTrackable("iap10152")),
    POP10161(new PurchaseTrackable("pop10161")),
    RMD10161(new PurchaseTrackable("rmd10161")),
    IAP10161(new PurchaseTrackable("iap10161")),
    POP_DUMMY(new PurchaseTrackable("pop_dummy")),
    VIEW_ALL_PLANS_ONBOARDING(new PurchaseTrackable("pop10050")),
    VIEW_ALL_PLANS_REMINDER(new PurchaseTrackable("rmd10050")),
    VIEW_ALL_PLANS_IAP(new PurchaseTrackable("iap10050")),
    POP10054(new PurchaseTrackable("pop10054")),
    RMD10054(new PurchaseTrackable("rmd10054")),
    POP10055(new PurchaseTrackable("pop10055")),
    RMD10055(new PurchaseTrackable("rmd10055")),
    POP10007(new PurchaseTrackable("pop10007")),
    RMD10003(new PurchaseTrackable("rmd10003")),
    RMD10005(new PurchaseTrackable("rmd10005")),
    POP10013(new PurchaseTrackable("pop10013")),
    PRO_CONVERSION_ORIGINAL(new PurchaseTrackable("iap10013")),
    YEARLY_OFFER_ONBOARDING(new PurchaseTrackable("win10001")),
    AD_ALERT(new PurchaseTrackable("iap10017"));
    
    /**
     * Shared holder for findByTrackingName; it keeps no state of its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed per constant at construction, so getTrackable hands out the same object on every call.
     */
    private final PurchaseTrackable trackable;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in declaration order and compares with equals, so matching is
         * case-sensitive and the first hit wins; every tracking name listed above is distinct, so
         * at most one constant can match. Returns null when nothing matches, for example
         * "POP10153" in upper case. values() copies the array on each call, so every lookup is a
         * linear scan with one allocation.
         */
        public final CampaignCode findByTrackingName(String name) {
            for (CampaignCode campaignCode : CampaignCode.values()) {
                if (Intrinsics.areEqual(campaignCode.getTrackable().getTrackableName(), name)) {
                    return campaignCode;
                }
            }
            return null;
        }
    }

    CampaignCode(PurchaseTrackable purchaseTrackable) {
        this.trackable = purchaseTrackable;
    }

    public final PurchaseTrackable getTrackable() {
        return this.trackable;
    }
}
