/*
 * Maps enum ordinals to fixed case numbers, so switch statements over ServerValidationStatus,
 * PurchaseType and ServerSubscriptionStatus keep working when constants are reordered or added.
 * Each array is sized to its enum's values() count and filled once during class initialization. A
 * switch reads table[value.ordinal()] and branches on the result.
 */
package com.brivirel.android.transaction.manager.device;

import com.brivirel.android.transaction.manager.result.PurchaseType;
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus;
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus;

/**
 * Ordinal lookup tables for switches over server statuses and purchase types.
 */
public final class StatusSwitchMaps {
    /**
     * Initialized inline, which runs before the static block below fills it.
     */
    public static final int[] $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerValidationStatus = new int[ServerValidationStatus.values().length];
    public static final int[] $SwitchMap$com$brivirel$android$transaction$manager$billing$result$PurchaseType;
    public static final int[] $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus;

    static {
        // Entries not set here stay 0, which matches no case and falls to the default branch; for
        // example, a constant later added to ServerValidationStatus maps to 0.
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerValidationStatus[ServerValidationStatus.VALID.ordinal()] = 1;
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerValidationStatus[ServerValidationStatus.INVALID.ordinal()] = 2;
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerValidationStatus[ServerValidationStatus.CANNOT_VERIFY.ordinal()] = 3;
        $SwitchMap$com$brivirel$android$transaction$manager$billing$result$PurchaseType = new int[PurchaseType.values().length];
        $SwitchMap$com$brivirel$android$transaction$manager$billing$result$PurchaseType[PurchaseType.INAPP.ordinal()] = 1;
        $SwitchMap$com$brivirel$android$transaction$manager$billing$result$PurchaseType[PurchaseType.SUBSCRIPTION.ordinal()] = 2;
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus = new int[ServerSubscriptionStatus.values().length];
        // A switch on ON_HOLD reads table[ON_HOLD.ordinal()] and gets 3, whatever ON_HOLD's
        // position in the enum.
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus[ServerSubscriptionStatus.ACTIVE.ordinal()] = 1;
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus[ServerSubscriptionStatus.ON_GRACE.ordinal()] = 2;
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus[ServerSubscriptionStatus.ON_HOLD.ordinal()] = 3;
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus[ServerSubscriptionStatus.CANCELLED.ordinal()] = 4;
    }
}
