package com.cynolor.subscriptionuikit.activity;

/**
 * Indexed by Store ordinal: GOOGLE is 1 and HUAWEI 2. Any other store constant maps to 0.
 */
public final class StoreTypeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[com.cynolor.subscriptionkit.BillingProviderChecker.Store.values().length];
        mapping[com.cynolor.subscriptionkit.BillingProviderChecker.Store.GOOGLE.ordinal()] = 1;
        mapping[com.cynolor.subscriptionkit.BillingProviderChecker.Store.HUAWEI.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
