/*
 * Reports a failed owned-purchases query to the coroutine suspended in
 * HuaweiIapClient.queryOwnedPurchasesByType by resuming it with a failure result.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

final class OwnedPurchasesFailureListener implements OnFailureListener {
    final Continuation continuation;

    OwnedPurchasesFailureListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception e) {
        // Wrapping the exception with createFailure makes the suspended call throw it instead of
        // returning it.
        continuation.resumeWith(ResultKt.createFailure(e));
    }
}
