/*
 * Reports a failed purchase-intent request to the coroutine suspended in
 * HuaweiIapClient.createPurchaseIntent2 by resuming it with a failure result.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

final class PurchaseIntentFailureListener implements OnFailureListener {
    final Continuation continuation;

    PurchaseIntentFailureListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception e) {
        // Wrapping the exception with createFailure makes the suspended call throw it instead of
        // returning it.
        continuation.resumeWith(ResultKt.createFailure(e));
    }
}
