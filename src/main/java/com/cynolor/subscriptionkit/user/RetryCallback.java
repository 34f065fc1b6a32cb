/*
 * Runs a stored follow-up action when the Result it receives is a success. Otherwise it hands the
 * caller's callback a failure rebuilt from the same error, so the action never sees a failure.
 * UserManager.registerUser chains it after refreshAccessToken to start user creation.
 */
package com.cynolor.subscriptionkit.user;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RetryCallback<T> extends Lambda<Unit> implements Function1<Result<? extends T>, Unit> {

    final Function0 action;
    final Function1 callback;

    public final void onResult(Object o) {

        // A failure stops the chain here and the action is not invoked.
        Throwable error = Results.exceptionOrNull(o);
        if (error == null) {
            Unit result = (Unit) o;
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

    RetryCallback(Function0 action, Function1 callback) {
        super(1);
        this.action = action;
        this.callback = callback;
    }
}
