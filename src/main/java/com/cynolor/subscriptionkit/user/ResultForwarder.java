/*
 * Passes the Result it receives to the wrapped callback unchanged, so
 * UserManager.refreshCurrentUser can hand its caller's onCompletion to fetchUser.
 */
package com.cynolor.subscriptionkit.user;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultForwarder<T> extends Lambda<Unit> implements Function1<Result<? extends T>, Unit> {

    final Function1 callback;

    public final void onResult(Object o) {
        // Boxes the unboxed value again, so success and failure both reach the callback exactly as
        // they came in.
        callback.invoke(Results.box(o));
    }

    @Override
    public Unit invoke(Result<? extends T> result) {
        onResult(Results.unbox(result));
        return Unit.INSTANCE;
    }

    ResultForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
