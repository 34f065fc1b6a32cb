package com.cynolor.appkit.tracking.backend;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the client's byte-array success callback into a successful Result<Unit> for onCompletion;
 * the response body is ignored.
 */
final class SuccessCallback extends Lambda implements Function1 {
    public final void onSuccess(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "it");
        Function1 callback = this.onCompletion;
        Unit unit = Unit.INSTANCE;
        callback.invoke(Results.box(unit));
    }

    @Override
    public Object invoke(Object obj) {
        this.onSuccess((byte[])obj);
        return Unit.INSTANCE;
    }

    SuccessCallback(Function1 onCompletion) {
        super(1);
        this.onCompletion = onCompletion;
    }

    final Function1 onCompletion;
}
