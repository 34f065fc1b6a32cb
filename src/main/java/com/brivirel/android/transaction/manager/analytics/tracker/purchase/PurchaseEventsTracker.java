/*
 * Declares the contract for turning a verification result plus the purchase event that triggered
 * it into analytics events, and supplies a no-op implementation with a stub factory so callers can
 * be given a tracker that records nothing.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase;

import com.brivirel.android.module.ModuleBuilder;
import com.brivirel.android.transaction.manager.purchaseevent.PurchaseEvent;
import com.brivirel.android.verification.data.VerificationResult;

import kotlin.jvm.internal.Intrinsics;

public interface PurchaseEventsTracker {
    void track(VerificationResult verificationResult, PurchaseEvent purchaseEvent);

    /**
     * Each create call returns a fresh NoOpPurchaseEventsTracker instance.
     */
    public static final class NoOpTrackerProvider implements ModuleBuilder.StubCreator {
        @Override // com.brivirel.android.module.ModuleBuilder.StubCreator
        public Object create() {
            return new NoOpPurchaseEventsTracker();
        }
    }

    public static final class NoOpPurchaseEventsTracker implements PurchaseEventsTracker {
        @Override // com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTracker
        public void track(VerificationResult verificationResult, PurchaseEvent purchaseEvent) {
            // Both arguments are still checked and throw on null, so callers of the no-op keep the
            // same non-null contract.
            Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
            Intrinsics.checkParameterIsNotNull(purchaseEvent, "purchaseEvent");
        }
    }
}
