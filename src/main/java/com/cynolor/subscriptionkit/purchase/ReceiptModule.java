/*
 * Holds one serializers module, built when the class loads by applying ReceiptModuleSetup to a
 * module builder.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlinx.serialization.modules.SerialModule;
import kotlinx.serialization.modules.SerialModuleBuildersKt;

public final class ReceiptModule {
    public static final ReceiptModule INSTANCE = new ReceiptModule();
    /**
     * Static, so every caller shares this single module.
     */
    private static final SerialModule serializersModule = SerialModuleBuildersKt.SerializersModule(ReceiptModuleSetup.INSTANCE);

    private ReceiptModule() {
    }

    public final SerialModule getSerializersModule() {
        return serializersModule;
    }
}
