package com.cynolor.subscriptionuikit.activity;

/**
 * Indexed by BillingProvider ordinal: GOOGLE is 1 and HUAWEI 2. Any other provider maps to 0.
 */
public final class StoreTypeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[com.cynolor.subscriptionkit.BillingProviderChecker.BillingProvider.values().length];
        mapping[com.cynolor.subscriptionkit.BillingProviderChecker.BillingProvider.GOOGLE.ordinal()] = 1;
        mapping[com.cynolor.subscriptionkit.BillingProviderChecker.BillingProvider.HUAWEI.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
