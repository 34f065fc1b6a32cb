/*
 * The error callback for the social login post. It wraps the exception it receives in a failure
 * Result and passes it, boxed through Results.box, to the caller's onCompletion. invoke is the
 * Function1 entry point and casts its argument to Exception, so any other type throws
 * ClassCastException.
 */
package com.cynolor.subscriptionkit.authentication;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FacebookErrorCallback extends Lambda implements Function1 {
    final Function1 onCompletion;

    FacebookErrorCallback(Function1 onCompletion) {
        super(1);
        this.onCompletion = onCompletion;
    }

    /**
     * A null exception fails the parameter check before onCompletion is reached.
     */
    public final void onError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "it");
        Function1 callback = this.onCompletion;
        Result.Companion companion = Result.Companion;
        Object failure = ResultKt.createFailure(exception);
        callback.invoke(Results.box(failure));
    }

    @Override
    public Object invoke(Object obj) {
        onError((Exception) obj);
        return Unit.INSTANCE;
    }
}
