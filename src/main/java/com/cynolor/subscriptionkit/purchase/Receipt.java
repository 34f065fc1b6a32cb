/*
 * Defines the common view of a purchase receipt, namely the store it came from and its token,
 * which HuaweiReceipt implements. The nested Source enum names the two stores and carries its own
 * serializer. That serializer writes a constant as its ordinal against a descriptor with the
 * serial names google and huawei, and reads it back by indexing values().
 */
package com.cynolor.subscriptionkit.purchase;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public interface Receipt {


    /**
     * Constant order is the wire format: ordinal 0 is google and 1 is huawei in the descriptor.
     * Reordering or inserting constants changes what stored data decodes to.
     */
    enum Source {
        GOOGLE, HUAWEI;

        public static final Companion Companion;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer<Source> serializer() {
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion = new Companion(null);
        }

        public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<Source> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            private $serializer() {
            }

            @Override
            public void serialize(Encoder encoder, Source source) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(encoder, "encoder");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, "value");
                encoder.encodeEnum($$serialDesc, source.ordinal());
            }

            @Override
            public Source deserialize(Decoder decoder) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                // The decoded ordinal indexes values() directly, so a value outside 0 to 1 would
                // throw ArrayIndexOutOfBoundsException.
                return Source.values()[decoder.decodeEnum($$serialDesc)];
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // An enum has no element serializers, so the array is empty.
                return new KSerializer[0];
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public Source patch(Decoder decoder, Source source) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, "old");
                kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.patch(this, decoder, source);
                throw null;
            }

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                // 2 is the constant count; each name must be added in the same order as the
                // constants.
                PluginGeneratedSerialDescriptor enumDescriptor = new kotlinx.serialization.internal.EnumDescriptor("com.cynolor.subscriptionkit.purchase.Receipt.Source", 2);
                enumDescriptor.addElement("google", false);
                enumDescriptor.addElement("huawei", false);
                $$serialDesc = enumDescriptor;
            }
        }
    }


    /**
     * Store that issued the receipt. HuaweiReceipt returns HUAWEI unless a decoded purchase_source
     * set another value.
     */
    Source getPurchase_source();

    String getToken();
}
