/*
 * Switch table indexed by BillingResponseCode ordinal: USER_CANCELLED maps to 1, and every other
 * code keeps the array's default of 0.
 */
package com.cynolor.subscriptionuikit.activity;

import com.cynolor.subscriptionkit.purchase.BillingResponseCode;

public final class PurchaseResultMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BillingResponseCode.values().length];
        mapping[BillingResponseCode.USER_CANCELLED.ordinal()] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}
