/*
 * Gives how many months a SKU's price covers: 12 for the six yearly SKUs listed and 1 for every
 * other SKU.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlin.jvm.internal.Intrinsics;

public final class MonthDivisorKt {
    public static final float monthDivisor(ProductSku productSku) {
        Intrinsics.checkParameterIsNotNull(productSku, "$this$monthDivisor");
        // Any SKU not named here, including LEGACY_PREMIUM and PRO_OTHER, falls to the default and
        // counts as one month.
        switch (productSku) {
            case PRO_YEARLY:
            case PRO_YEARLY_TRIAL:
            case KEYBOARD_PRO_01Y_07DT:
            case KEYBOARD_PRO_01Y:
            case HUAWEI_YEARLY_TRIAL:
            case HUAWEI_YEARLY:
                return 12f;
            default:
                return 1f;
        }
    }
}
