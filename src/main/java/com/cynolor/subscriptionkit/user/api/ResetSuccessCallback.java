/*
 * Turns a response-body callback into a no-argument success signal. The bytes from the reset
 * request are checked for null and then ignored, and onSuccess is invoked. requestPasswordReset
 * passes it to post.
 */
package com.cynolor.subscriptionkit.user.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetSuccessCallback extends Lambda implements Function1 {
    final Function0 onSuccess;

    public final void onResponse(byte[] it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.onSuccess.invoke();
    }

    @Override
    public Object invoke(Object p1) {
        this.onResponse((byte[]) p1);
        return Unit.INSTANCE;
    }

    ResetSuccessCallback(Function0 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }
}
