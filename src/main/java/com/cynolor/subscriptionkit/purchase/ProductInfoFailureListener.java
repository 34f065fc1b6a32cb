/*
 * Reports a failed product-info query to the coroutine suspended in
 * HuaweiIapClient.queryProductInfo by resuming it with a failure result.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

final class ProductInfoFailureListener implements OnFailureListener {
    final Continuation continuation;

    ProductInfoFailureListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception e) {
        // Wrapping the exception with createFailure makes the suspended call throw it instead of
        // returning it.
        continuation.resumeWith(ResultKt.createFailure(e));
    }
}
