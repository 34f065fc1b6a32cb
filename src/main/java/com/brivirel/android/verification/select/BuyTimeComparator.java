/*
 * Orders verifications by ascending buy time, so the oldest purchase comes first; buy times 300
 * and 100 sort as 100 then 300. When either side has no data the pair compares equal, and a stable
 * sort then keeps their input order.
 */
package com.brivirel.android.verification.select;

import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationData;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class BuyTimeComparator implements Comparator<Verification> {
    @Override
    public int compare(Verification first, Verification second) {
        Intrinsics.checkParameterIsNotNull(first, "first");
        Intrinsics.checkParameterIsNotNull(second, "second");

        final VerificationData firstData = first.getData();
        final VerificationData secondData = second.getData();

        if (firstData == null || secondData == null || (firstData.getBuyTime() == secondData.getBuyTime())) {
            return 0;
        }
        return firstData.getBuyTime() < secondData.getBuyTime() ? -1 : 1;
    }
}
