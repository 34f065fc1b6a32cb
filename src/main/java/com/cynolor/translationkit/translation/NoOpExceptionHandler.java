/*
 * Shared failure callback that accepts an exception and discards it; DefaultTranslator passes
 * INSTANCE to Store.save as its error handler.
 */
package com.cynolor.translationkit.translation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpExceptionHandler extends Lambda implements Function1 {
    public static final NoOpExceptionHandler INSTANCE = new NoOpExceptionHandler();

    NoOpExceptionHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for an argument that is not an Exception, and a null
        // argument fails the null check.
        handleError((Exception) obj);
        return Unit.INSTANCE;
    }

    public final void handleError(Exception exc) {
        Intrinsics.checkParameterIsNotNull(exc, "it");
    }
}
