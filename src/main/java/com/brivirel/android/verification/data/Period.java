/*
 * Named billing periods. @Keep retains the enum through code shrinking.
 */
package com.brivirel.android.verification.data;

import androidx.annotation.Keep;

@Keep
public enum Period {
    Week,
    Month,
    MonthX3,
    MonthX6,
    Year;
}
