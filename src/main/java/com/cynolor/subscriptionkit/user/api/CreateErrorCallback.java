/*
 * Turns a request error into a failure Result and hands it to the wrapped completion callback.
 * createUser passes it to post as the error handler, so network or server failures arrive through
 * the same callback as parse results.
 */
package com.cynolor.subscriptionkit.user.api;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreateErrorCallback extends Lambda implements Function1 {
    final Function1 callback;

    public final void onError(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(Results.box(ResultKt.createFailure((Throwable) it)));
    }

    @Override
    public Object invoke(Object p1) {
        this.onError((Exception) p1);
        return Unit.INSTANCE;
    }

    CreateErrorCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
