package com.cynolor.subscriptionkit.purchase;

import kotlinx.serialization.modules.c;
import kotlinx.serialization.modules.d_2;

public final class ReceiptModule {
    public static final ReceiptModule INSTANCE = new ReceiptModule();
    /**
     * Built once when the class loads; every getSerializersModule call returns this same instance.
     */
    private static final c serializersModule = d_2.a(ReceiptModuleSetup.INSTANCE);

    private ReceiptModule() {
    }

    public final c getSerializersModule() {
        return serializersModule;
    }
}
