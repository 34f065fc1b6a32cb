/*
 * Derives the license from a purchase list by starting from the FREE license and upgrading it with
 * those purchases. UserManager maps its merged purchase list through it to produce the plan.
 */
package com.cynolor.subscriptionkit.user;

import androidx.arch.core.util.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class PlanMapper implements Function<List<UserPurchase>, UserLicense> {

    public static final PlanMapper INSTANCE = new PlanMapper();

    @Override
    public UserLicense apply(List<UserPurchase> it) {

        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return UserLicenseKt.upgradeWithPurchases(UserLicense.FREE, it);
    }
}
