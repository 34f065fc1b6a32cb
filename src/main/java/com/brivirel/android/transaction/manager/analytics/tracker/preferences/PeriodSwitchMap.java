/*
 * Lookup table for the switch on Period in the status tracker: indexed by enum ordinal, it gives
 * case numbers 1 to 5 for Week, Month, MonthX3, MonthX6 and Year.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences;

import com.brivirel.android.verification.data.Period;

public final class PeriodSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$android$verification$data$Period;

    static {
        // Sized from values() so every ordinal is a valid index; unlisted periods keep the default
        // 0 and reach the switch's default branch.
        int[] iArr = new int[Period.values().length];
        $SwitchMap$com$brivirel$android$verification$data$Period = iArr;
        iArr[Period.Week.ordinal()] = 1;
        $SwitchMap$com$brivirel$android$verification$data$Period[Period.Month.ordinal()] = 2;
        $SwitchMap$com$brivirel$android$verification$data$Period[Period.MonthX3.ordinal()] = 3;
        $SwitchMap$com$brivirel$android$verification$data$Period[Period.MonthX6.ordinal()] = 4;
        $SwitchMap$com$brivirel$android$verification$data$Period[Period.Year.ordinal()] = 5;
    }
}
