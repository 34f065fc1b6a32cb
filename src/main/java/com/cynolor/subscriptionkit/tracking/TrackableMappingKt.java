/*
 * Maps each ProductSku to a short tracking label that encodes plan length and trial kind, so SKUs
 * offering the same plan share one label.
 */
package com.cynolor.subscriptionkit.tracking;

import com.cynolor.subscriptionkit.purchase.ProductSku;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TrackableMappingKt {
    /**
     * Shared labels cannot be told apart later. For example PRO_MONTHLY_TRIAL,
     * KEYBOARD_PRO_01M_07DT and HUAWEI_MONTHLY_TRIAL all give "1m", and PRO_YEARLY,
     * KEYBOARD_PRO_01Y and HUAWEI_YEARLY all give "12m-nt". An enum constant with no case here
     * reaches the default branch and throws NoWhenBranchMatchedException. Each call creates a new
     * TrackableName.
     */
    public static final TrackableName toTrackable(ProductSku $this$trackable) {
        Intrinsics.checkParameterIsNotNull($this$trackable, "$this$trackable");
        switch ($this$trackable) {
            case PRO_MONTHLY_TRIAL:
                return new TrackableName("1m");
            // The labels "1m-14dt", "1m-sai", "legacy" and "other" each belong to exactly one SKU.
            case PRO_MONTHLY_14D_TRIAL:
                return new TrackableName("1m-14dt");
            case PRO_MONTHLY_SUBSCRIBE_AND_INSTALL:
                return new TrackableName("1m-sai");
            case PRO_MONTHLY:
                return new TrackableName("1m-nt");
            case PRO_YEARLY:
                return new TrackableName("12m-nt");
            case PRO_YEARLY_TRIAL:
                return new TrackableName("12m");
            case LEGACY_PREMIUM:
                return new TrackableName("legacy");
            case KEYBOARD_PRO_01M_07DT:
                return new TrackableName("1m");
            case KEYBOARD_PRO_01Y_07DT:
                return new TrackableName("12m");
            case KEYBOARD_PRO_01M:
                return new TrackableName("1m-nt");
            case KEYBOARD_PRO_01Y:
                return new TrackableName("12m-nt");
            case HUAWEI_MONTHLY_TRIAL:
                return new TrackableName("1m");
            case HUAWEI_YEARLY_TRIAL:
                return new TrackableName("12m");
            case HUAWEI_YEARLY:
                return new TrackableName("12m-nt");
            case HUAWEI_MONTHLY:
                return new TrackableName("1m-nt");
            case PRO_OTHER:
                return new TrackableName("other");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
