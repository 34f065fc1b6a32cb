/*
 * Adapts an Exception into a failed Result and hands it to the stored completion function;
 * TrackingApiClient passes it as the error callback of its POST, with SuccessCallback as the
 * matching success side.
 */
package com.cynolor.appkit.tracking.backend;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FailureCallback extends Lambda implements Function1 {
    public final void onFailure(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "it");
        Function1 callback = this.onCompletion;
        callback.invoke(Results.box(ResultKt.createFailure(exception)));
    }

    @Override
    public Object invoke(Object obj) {
        // The Function1 entry point casts its argument, so callers must pass an Exception.
        this.onFailure((Exception)obj);
        return Unit.INSTANCE;
    }

    FailureCallback(Function1 onCompletion) {
        super(1);
        this.onCompletion = onCompletion;
    }

    final Function1 onCompletion;
}
