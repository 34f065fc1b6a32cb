package com.cynolor.subscriptionkit.purchase;

import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.modules.SerializersModuleBuilder;

final class ReceiptModuleSetup extends Lambda implements Function1 {
    public static final ReceiptModuleSetup INSTANCE = new ReceiptModuleSetup();

    ReceiptModuleSetup() {
        super(1);
    }

    // Registers Receipt as a polymorphic base class with its concrete subtypes
    public final void invoke(SerializersModuleBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        KClass baseClass = Reflection.getOrCreateKotlinClass(Receipt.class);
        ReceiptSubtypeRegistrar receiptSubtypeRegistrar = ReceiptSubtypeRegistrar.INSTANCE;
        // Passes the shared registrar singleton each time rather than a new instance.
        receiver.polymorphic(baseClass, new KClass[0], receiptSubtypeRegistrar);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the untyped argument, so anything other than an SerializersModuleBuilder throws ClassCastException
        // before invoke runs.
        invoke((SerializersModuleBuilder) o);
        return kotlin.Unit.INSTANCE;
    }
}
