package com.cynolor.subscriptionkit.purchase;

import kotlin.a0.b;
import kotlin.v.c.l_2;
import kotlin.v.d.c0;
import kotlin.v.d.p;
import kotlin.v.d.q;
import kotlinx.serialization.modules.h_2;

final class ReceiptModuleSetup extends q implements l_2 {
    public static final ReceiptModuleSetup INSTANCE = new ReceiptModuleSetup();

    ReceiptModuleSetup() {
        super(1);
    }

    // Registers Receipt as a polymorphic base class with its concrete subtypes
    public final void invoke(h_2 receiver) {
        p.c(receiver, "$receiver");
        b baseClass = c0.b(Receipt.class);
        ReceiptSubtypeRegistrar receiptSubtypeRegistrar = ReceiptSubtypeRegistrar.INSTANCE;
        // Passes the shared registrar singleton each time rather than a new instance.
        receiver.e(baseClass, new b[0], receiptSubtypeRegistrar);
    }

    @Override
    public Object h(Object o) {
        // Casts the untyped argument, so anything other than an h_2 throws ClassCastException
        // before invoke runs.
        invoke((h_2) o);
        return kotlin.q.a;
    }
}
