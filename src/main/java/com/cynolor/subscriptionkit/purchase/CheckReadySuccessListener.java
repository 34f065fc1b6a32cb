/*
 * Logs the return code of a successful environment check, then resumes the coroutine suspended in
 * HuaweiIapClient.checkReady with the IsEnvReadyResult itself.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

import kotlin.coroutines.Continuation;
import timber.log.Timber;

final class CheckReadySuccessListener<TResult> implements OnSuccessListener<IsEnvReadyResult> {
    final Continuation continuation;

    CheckReadySuccessListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(IsEnvReadyResult result) {
        Timber.d("HUAWEISUBS returnCode: " + result.getReturnCode());
        // The plain result, not a failure wrapper, is passed, so the suspended call returns it as
        // its value.
        continuation.resumeWith(result);
    }
}
