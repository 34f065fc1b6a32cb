/*
 * Picks the verification to treat as valid from a verification result. Subscriptions are checked
 * first: the list is sorted by BuyTimeComparator and the first entry whose status is VALID or
 * CANNOT_VERIFY is taken. Only if none qualifies are the in-app purchases checked the same way. A
 * result with no purchases data, null lists or no qualifying entry yields null.
 */
package com.brivirel.android.verification.select;

import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class DefaultVerificationSelector implements VerificationSelector {

    /**
     * Find first valid subscription verification, ordered by buy time, or if there is no any then
     * check in-apps for valid purchase.
     *
     * @return Verification from verification result
     */
    private Verification findValidVerification(VerificationResult result) {
        Verification validVerification = null;
        PurchasesVerification purchasesVerification = result.getPurchasesVerification();
        if (purchasesVerification != null) {
            //check subscriptions
            List<SubscriptionVerification> subscriptions = purchasesVerification.getSubscriptions();
            if (subscriptions != null) {
                // Sorting is ascending by buy time, so the earliest qualifying subscription wins:
                // given VALID entries bought at 200 and at 100, the one at 100 is returned.
                // sortedWith returns a new list and leaves the original untouched.
                for (SubscriptionVerification verification : CollectionsKt.sortedWith(subscriptions, new BuyTimeComparator())) {
                    // CANNOT_VERIFY is accepted like VALID, so an entry that could not be checked
                    // still qualifies.
                    if (verification.getValidationStatus() == Status.VALID || verification.getValidationStatus() == Status.CANNOT_VERIFY) { //find first valid
                        validVerification = verification;
                        break;
                    }
                }
            }
        }
        // In-apps are consulted only when no subscription qualified, so any qualifying
        // subscription outranks every in-app purchase.
        if (validVerification == null) {
            purchasesVerification = result.getPurchasesVerification();
            if (purchasesVerification != null) {
                //check in-apps
                List<InAppVerification> inAppVerifications = purchasesVerification.getInapps();
                if (inAppVerifications != null) {
                    for (InAppVerification verification : CollectionsKt.sortedWith(inAppVerifications, new BuyTimeComparator())) {
                        if (verification.getValidationStatus() == Status.VALID || verification.getValidationStatus() == Status.CANNOT_VERIFY) { //find first valid
                            validVerification = verification;
                            break;
                        }
                    }
                }
            }
        }
        return validVerification;
    }

    @Override
    public Verification select(String productId, VerificationResult verificationResult) {
        // Throws if the result is null. The selector holds no state, so one instance can serve any
        // number of calls.
        Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
        return findValidVerification(verificationResult);
    }

}
