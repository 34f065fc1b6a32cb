/*
 * Resumes the coroutine suspended in HuaweiIapClient.createPurchaseIntent2 with the
 * PurchaseIntentResult, so the suspended call returns it as its value.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import kotlin.coroutines.Continuation;

final class PurchaseIntentSuccessListener<TResult> implements OnSuccessListener<PurchaseIntentResult> {
    final Continuation continuation;

    PurchaseIntentSuccessListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(PurchaseIntentResult result) {
        // The result is passed on without any check, so a null result reaches the caller as null.
        continuation.resumeWith(result);
    }
}
