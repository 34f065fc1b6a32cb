/*
 * Table from each BillingProvider ordinal to a case number: GOOGLE 1, HUAWEI 2, NONE 3. The array
 * is sized from values(), so it has exactly one slot per constant.
 */
package com.cynolor.subscriptionkit;

public final class BillingProviderMapping {
    public static final int[] $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider = new int[BillingProviderChecker.BillingProvider.values().length];

    static {
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider[BillingProviderChecker.BillingProvider.GOOGLE.ordinal()] = 1;
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider[BillingProviderChecker.BillingProvider.HUAWEI.ordinal()] = 2;
        $SwitchMap$com$itranslate$subscriptionkit$BillingProviderChecker$BillingProvider[BillingProviderChecker.BillingProvider.NONE.ordinal()] = 3;
    }
}
