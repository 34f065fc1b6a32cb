package com.brivirel.android.transaction.manager.client;

import h.a.t.e_2;

import kotlin.jvm.functions.Function1;
import kotlin.v.d.p;

/**
 * Wraps a Kotlin Function1 so it can be passed where e_2 is expected
 */
final class FunctionConsumer implements e_2 {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void c(Object value) {
        // The function's return value is passed to the check call and then discarded
        p.b(this.function.invoke(value), "invoke(...)");
    }
}
