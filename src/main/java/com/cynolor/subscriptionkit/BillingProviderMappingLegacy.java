/*
 * Holds two tables that both map BillingProvider ordinals to the case numbers GOOGLE 1, HUAWEI 2,
 * NONE 3. The first array is created by its initializer and filled in the static block; the second
 * is both created and filled there.
 */
package com.cynolor.subscriptionkit;

public final class BillingProviderMappingLegacy {
    public static final int[] $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider = new int[BillingProviderChecker.BillingProvider.values().length];
    /**
     * Final without an initializer, so the static block below must assign it exactly once while
     * the class initializes.
     */
    public static final int[] $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider$;

    static {
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider[BillingProviderChecker.BillingProvider.GOOGLE.ordinal()] = 1;
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider[BillingProviderChecker.BillingProvider.HUAWEI.ordinal()] = 2;
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider[BillingProviderChecker.BillingProvider.NONE.ordinal()] = 3;
        // The two arrays are separate objects with equal contents; writing to one does not change
        // the other.
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider$ = new int[BillingProviderChecker.BillingProvider.values().length];
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider$[BillingProviderChecker.BillingProvider.GOOGLE.ordinal()] = 1;
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider$[BillingProviderChecker.BillingProvider.HUAWEI.ordinal()] = 2;
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider$[BillingProviderChecker.BillingProvider.NONE.ordinal()] = 3;
    }
}
