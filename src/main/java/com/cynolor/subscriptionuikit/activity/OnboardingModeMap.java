package com.cynolor.subscriptionuikit.activity;

/**
 * Indexed by OfferType ordinal: ONBOARDING is 1 and FORTYEIGHTHOURS 2; all other offer types stay
 * 0.
 */
public final class OnboardingModeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[com.cynolor.appkit.offer.OfferType.values().length];
        mapping[com.cynolor.appkit.offer.OfferType.ONBOARDING.ordinal()] = 1;
        mapping[com.cynolor.appkit.offer.OfferType.FORTYEIGHTHOURS.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
