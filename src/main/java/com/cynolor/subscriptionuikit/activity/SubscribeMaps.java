/*
 * Two ordinal-indexed tables that turn enum values into switch case numbers. Each is sized from
 * its enum's values(), so every constant has a slot.
 */
package com.cynolor.subscriptionuikit.activity;

import com.cynolor.subscriptionkit.purchase.BillingResponseCode;

public final class SubscribeMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] styleMapping = new int[SubscribeActivity.BackgroundStyle.values().length];
        // TRANSLUCENT, WHITE and BLUE get 1 to 3, and any style not listed stays 0 and falls to
        // the default branch.
        styleMapping[SubscribeActivity.BackgroundStyle.TRANSLUCENT.ordinal()] = 1;
        styleMapping[SubscribeActivity.BackgroundStyle.WHITE.ordinal()] = 2;
        styleMapping[SubscribeActivity.BackgroundStyle.BLUE.ordinal()] = 3;
        $EnumSwitchMapping$0 = styleMapping;
        int[] codeMapping = new int[BillingResponseCode.values().length];
        // Ten codes get 1 to 10 in the order listed, so BILLING_NOT_LOGGED_IN reads 6. Codes not
        // listed stay 0.
        codeMapping[BillingResponseCode.OK.ordinal()] = 1;
        codeMapping[BillingResponseCode.USER_CANCELLED.ordinal()] = 2;
        codeMapping[BillingResponseCode.BILLING_NOT_SUPPORTED.ordinal()] = 3;
        codeMapping[BillingResponseCode.FEATURE_NOT_SUPPORTED.ordinal()] = 4;
        codeMapping[BillingResponseCode.BILLING_NOT_READY.ordinal()] = 5;
        codeMapping[BillingResponseCode.BILLING_NOT_LOGGED_IN.ordinal()] = 6;
        codeMapping[BillingResponseCode.ITEM_ALREADY_OWNED.ordinal()] = 7;
        codeMapping[BillingResponseCode.DEVELOPER_ERROR.ordinal()] = 8;
        codeMapping[BillingResponseCode.API_ERROR.ordinal()] = 9;
        codeMapping[BillingResponseCode.NETWORK_ERROR.ordinal()] = 10;
        $EnumSwitchMapping$1 = codeMapping;
    }
}
