package com.cynolor.subscriptionkit.purchase;

import kotlin.v.c.l_2;
import kotlin.v.d.c0;
import kotlin.v.d.p;
import kotlin.v.d.q;
import kotlinx.serialization.modules.b;

final class ReceiptSubtypeRegistrar extends q implements l_2 {
    public static final ReceiptSubtypeRegistrar INSTANCE = new ReceiptSubtypeRegistrar();

    ReceiptSubtypeRegistrar() {
        super(1);
    }

    // Adds the Google and Huawei receipt serializers as Receipt subclasses
    public final void invoke(b<Object> receiver) {
        p.c(receiver, "$receiver");
        // A Receipt subtype without its own line here is never added by this registrar.
        receiver.d(c0.b(GoogleReceipt.class), GoogleReceipt.Companion.serializer());
        receiver.d(c0.b(HuaweiReceipt.class), HuaweiReceipt.Companion.serializer());
    }

    @Override
    public Object h(Object o) {
        // Unchecked cast: a non-b argument throws ClassCastException before either subtype is
        // added.
        invoke((b) o);
        return kotlin.q.a;
    }
}
