/*
 * Wraps a Kotlin one-argument function as an e_2, so each value passed to c is handed to it.
 */
package com.brivirel.android.transaction.manager.purchase.tracker;

import h.a.t.e_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to the single-method callback interface.
 */
final class ActionConsumer implements e_2 {
    private final Function1 action;

    ActionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void c(Object value) {
        // The function's return value is discarded after a non-null check, which throws if it
        // returned null.
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(value), "invoke(...)");
    }
}
