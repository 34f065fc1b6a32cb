/*
 * Lambda that ReceiptModuleSetup passes to polymorphic() for the Receipt base. When it runs on the
 * polymorphic builder, it registers GoogleReceipt and HuaweiReceipt, each with its
 * companion-generated serializer, so Receipt values can be encoded and decoded as either subtype.
 */
package com.cynolor.subscriptionkit.purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.modules.PolymorphicModuleBuilder;

final class ReceiptSubtypeRegistrar extends Lambda implements Function1 {
    public static final ReceiptSubtypeRegistrar INSTANCE = new ReceiptSubtypeRegistrar();

    ReceiptSubtypeRegistrar() {
        super(1);
    }

    // Adds the Google and Huawei receipt serializers as Receipt subclasses
    public final void invoke(PolymorphicModuleBuilder<Object> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Each entry pairs a runtime class with its serializer, which is used when a Receipt value
        // has that class.
        receiver.addSubclass(Reflection.getOrCreateKotlinClass(GoogleReceipt.class), GoogleReceipt.Companion.serializer());
        receiver.addSubclass(Reflection.getOrCreateKotlinClass(HuaweiReceipt.class), HuaweiReceipt.Companion.serializer());
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast: a non-PolymorphicModuleBuilder argument throws ClassCastException before either subtype is
        // added.
        invoke((PolymorphicModuleBuilder) o);
        return kotlin.Unit.INSTANCE;
    }
}
