package com.cynolor.subscriptionkit.purchase;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.y.y0;

/**
 * Common view of a store receipt: the store it came from and its purchase token.
 */
public interface Receipt {


    /**
     * Encoded by ordinal (GOOGLE = 0, HUAWEI = 1), so reordering or inserting constants changes
     * what encoded values mean.
     */
    enum Source {
        GOOGLE, HUAWEI;

        public static final Companion Companion;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.v.d.j_2 marker) {
                this();
            }

            public final KSerializer<Source> serializer() {
                return $serializer.INSTANCE;
            }
        }

        static {
            Companion = new Companion(null);
        }

        public static final class $serializer implements kotlinx.serialization.y.x<Source> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            private $serializer() {
            }

            @Override
            public void serialize(Encoder encoder, Source source) {
                kotlin.v.d.p.c(encoder, "encoder");
                kotlin.v.d.p.c(source, "value");
                encoder.w($$serialDesc, source.ordinal());
            }

            @Override
            public Source deserialize(Decoder decoder) {
                kotlin.v.d.p.c(decoder, "decoder");
                // An ordinal outside 0..1 throws ArrayIndexOutOfBoundsException here; it is not
                // mapped to a default.
                return Source.values()[decoder.r($$serialDesc)];
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[0];
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public Source patch(Decoder decoder, Source source) {
                kotlin.v.d.p.c(decoder, "decoder");
                kotlin.v.d.p.c(source, "old");
                kotlinx.serialization.y.x.a.a(this, decoder, source);
                throw null;
            }

            static {
                $serializer instance = new $serializer();
                INSTANCE = instance;
                y0 enumDescriptor = new kotlinx.serialization.y.s("com.cynolor.subscriptionkit.purchase.Receipt.Source", 2);
                // Element names must follow constant order: "google" at 0, "huawei" at 1.
                enumDescriptor.i("google", false);
                enumDescriptor.i("huawei", false);
                $$serialDesc = enumDescriptor;
            }
        }
    }


    Source getPurchase_source();

    String getToken();
}
