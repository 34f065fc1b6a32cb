/*
 * Passes a successful response body unchanged to a completion callback, boxed with Results.box as
 * a success value. fetchAvatar uses it so callers receive the raw image bytes; a null body is
 * rejected before the callback runs.
 */
package com.cynolor.subscriptionkit.user.api;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BytesSuccessCallback extends Lambda implements Function1 {
    final Function1 callback;

    public final void onResponse(byte[] it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(Results.box(it));
    }

    @Override
    public Object invoke(Object p1) {
        this.onResponse((byte[]) p1);
        return Unit.INSTANCE;
    }

    BytesSuccessCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
