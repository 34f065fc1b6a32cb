/*
 * Continues an asynchronous chain: a successful Result triggers the stored action, whose own
 * callbacks report the final outcome. A failed Result is turned into a failure for the callback,
 * and the action is skipped. UserManager.loginWithService passes it to refreshAccessToken so that
 * sign-in starts only after an install id is available.
 */
package com.cynolor.subscriptionkit.user;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubmitCallback<T> extends Lambda<Unit> implements Function1<Result<? extends T>, Unit> {

    final Function0 action;
    final Function1 callback;

    public final void onResult(Object o1) {

        Throwable error = Results.exceptionOrNull(o1);
        if (error == null) {
            Unit result = (Unit) o1;
            action.invoke();
        } else {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(error);
            callback.invoke(Results.box(failure));
        }
    }

    @Override
    public Unit invoke(Result<? extends T> result) {
        onResult(Results.unbox(result));
        return Unit.INSTANCE;
    }

    SubmitCallback(Function0 action, Function1 callback) {
        super(1);
        this.action = action;
        this.callback = callback;
    }
}
