package com.cynolor.subscriptionuikit.activity;

/**
 * Indexed by PaywallSource ordinal: ONBOARDING is 1 and FORTYEIGHTHOURS 2; all other offer types stay
 * 0.
 */
public final class OnboardingModeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[com.cynolor.appkit.paywall.PaywallSource.values().length];
        mapping[com.cynolor.appkit.paywall.PaywallSource.ONBOARDING.ordinal()] = 1;
        mapping[com.cynolor.appkit.paywall.PaywallSource.FORTYEIGHTHOURS.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
