/*
 * Holds a Google Play purchase receipt, made of a token, package, product and order ids and a
 * purchase source, and converts it with kotlinx.serialization. A receipt can be filled from a
 * GooglePurchase or a billing-client Purchase, or decoded by the nested serializer. The serializer
 * records which elements arrived in a bit mask and hands it to a constructor that uses defaults
 * for the rest. Encoding goes through writeSelf, which leaves out elements still at their defaults
 * unless the encoder asks for them. Because decoding restores those same defaults for missing
 * elements, omitted values come back unchanged.
 */
package com.cynolor.subscriptionkit.purchase;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class GoogleReceipt implements Receipt {
    public static final Companion Companion = new Companion(null);
    /**
     * These default to the empty string through the private constructor. writeSelf compares
     * against that same value, and the mask constructor restores it.
     */
    private String packageName;
    private String productId;
    private String orderId;
    private String token;
    /**
     * GOOGLE unless decoded input supplies another source.
     */
    private final Source purchase_source;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the single serializer instance, which kotlinx.serialization uses to encode and
         * decode receipts.
         */
        public final KSerializer<GoogleReceipt> serializer() {
            return GoogleReceiptSerializer.INSTANCE;
        }
    }

    public GoogleReceipt(GooglePurchase purchase) {
        // this() sets the defaults first, then the four string fields are overwritten from the
        // purchase; purchase_source stays GOOGLE.
        this();
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        this.token = purchase.getPurchaseToken();
        this.packageName = purchase.getPackageName();
        this.productId = purchase.getProductId();
        this.orderId = purchase.getOrderId();
    }

    public static final class GoogleReceiptSerializer implements GeneratedSerializer<GoogleReceipt> {
        public static final GoogleReceiptSerializer INSTANCE = new GoogleReceiptSerializer();
        private static final SerialDescriptor serialDescriptor;

        static {
            // Five elements whose indices 0 to 4 match childSerializers, deserialize, writeSelf
            // and the mask bits 1, 2, 4, 8 and 16. Serialized names differ from field names:
            // packageName is written as package, productId as subscription_id and orderId as
            // order_id.
            PluginGeneratedSerialDescriptor descriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.GoogleReceipt", INSTANCE, 5);
            // The true flag marks each element optional, so input may leave any of them out.
            descriptor.addElement("purchase_source", true);
            descriptor.addElement("token", true);
            descriptor.addElement("package", true);
            descriptor.addElement("subscription_id", true);
            descriptor.addElement("order_id", true);
            serialDescriptor = descriptor;
        }

        private GoogleReceiptSerializer() {
        }

        @Override
        public GoogleReceipt patch(Decoder decoder, GoogleReceipt googleReceipt) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            Intrinsics.checkParameterIsNotNull(googleReceipt, "old");
            GeneratedSerializer.DefaultImpls.patch(this, decoder, googleReceipt);
            throw null;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in descriptor index order: the source's own serializer, then
            // strings for the four text fields.
            return new KSerializer[]{Receipt.Source.$serializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return serialDescriptor;
        }

        // The mask records which fields were present in the input.
        @Override
        public GoogleReceipt deserialize(Decoder decoder) {
            Source source;
            String token;
            String packageName;
            String productId;
            String orderId;
            int mask;
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(descriptor);
            // When the decoder cannot read in fixed order, elements are read by index until it
            // reports the end, in whatever order and number they arrive.
            if (!input.decodeSequentially()) {
                source = null;
                token = null;
                packageName = null;
                productId = null;
                orderId = null;
                boolean reading = true;
                mask = 0;
                while (reading) {
                    // An index of -1 signals the end of the structure.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        Receipt.Source.$serializer sourceSerializer = Receipt.Source.$serializer.INSTANCE;
                        // A repeated source element updates the value already read instead of
                        // decoding afresh; repeated string elements simply overwrite.
                        source = (Source) ((mask & 1) != 0 ? input.updateSerializableElement(descriptor, 0, sourceSerializer, source) : input.decodeSerializableElement(descriptor, 0, sourceSerializer));
                        mask |= 1;
                    } else if (index == 1) {
                        token = input.decodeStringElement(descriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        packageName = input.decodeStringElement(descriptor, 2);
                        mask |= 4;
                    } else if (index == 3) {
                        productId = input.decodeStringElement(descriptor, 3);
                        mask |= 8;
                    } else if (index == 4) {
                        orderId = input.decodeStringElement(descriptor, 4);
                        mask |= 16;
                    } else {
                        // An index outside 0 to 4 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                // Sequential mode reads all five elements in index order without asking for
                // indices.
                source = input.decodeSerializableElement(descriptor, 0, Receipt.Source.$serializer.INSTANCE);
                token = input.decodeStringElement(descriptor, 1);
                packageName = input.decodeStringElement(descriptor, 2);
                productId = input.decodeStringElement(descriptor, 3);
                orderId = input.decodeStringElement(descriptor, 4);
                // Every bit is set, so the mask constructor takes every decoded value.
                mask = Integer.MAX_VALUE;
            }
            input.endStructure(descriptor);
            // For example, input holding only token and order_id gives mask 2 | 16 = 18. The
            // receipt keeps those two values, source becomes GOOGLE, and the package and product
            // ids fall back to their empty defaults.
            return new GoogleReceipt(mask, source, token, packageName, productId, orderId, null);
        }

        @Override
        public void serialize(Encoder encoder, GoogleReceipt googleReceipt) {
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(googleReceipt, "value");
            SerialDescriptor descriptor = getDescriptor();
            kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(descriptor);
            // writeSelf decides element by element whether to write.
            GoogleReceipt.writeSelf(googleReceipt, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getProductId() {
        return this.productId;
    }

    @Override // com.cynolor.subscriptionkit.purchase.Receipt
    public Source getPurchase_source() {
        return this.purchase_source;
    }

    @Override // com.cynolor.subscriptionkit.purchase.Receipt
    public String getToken() {
        return this.token;
    }

    /**
     * These are the defaults for every path except decoding, where the mask constructor sets the
     * same values itself. Changing one here means changing writeSelf and the mask constructor to
     * match.
     */
    private GoogleReceipt() {
        this.purchase_source = Source.GOOGLE;
        this.token = "";
        this.packageName = "";
        this.productId = "";
        this.orderId = "";
    }

    public static void orderIdAnnotations() {
    }

    public static void packageNameAnnotations() {
    }

    public static void productIdAnnotations() {
    }

    // Fields that still hold their default value are written only when the output asks for defaults.
    public static final void writeSelf(GoogleReceipt googleReceipt, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
        Intrinsics.checkParameterIsNotNull(googleReceipt, "self");
        Intrinsics.checkParameterIsNotNull(output, "output");
        Intrinsics.checkParameterIsNotNull(serialDescriptor, "serialDesc");
        // For example, a receipt whose token is still the default, written by an encoder that
        // declines defaults, omits the token element. Decoding then leaves bit 2 clear, and the
        // token comes back as the same default.
        if (!Intrinsics.areEqual(googleReceipt.getPurchase_source(), Source.GOOGLE) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
            output.encodeSerializableElement(serialDescriptor, 0, Source.$serializer.INSTANCE, googleReceipt.getPurchase_source());
        }
        if (!Intrinsics.areEqual(googleReceipt.getToken(), "") || output.shouldEncodeElementDefault(serialDescriptor, 1)) {
            output.encodeStringElement(serialDescriptor, 1, googleReceipt.getToken());
        }
        if (!Intrinsics.areEqual(googleReceipt.packageName, "") || output.shouldEncodeElementDefault(serialDescriptor, 2)) {
            output.encodeStringElement(serialDescriptor, 2, googleReceipt.packageName);
        }
        if (!Intrinsics.areEqual(googleReceipt.productId, "") || output.shouldEncodeElementDefault(serialDescriptor, 3)) {
            output.encodeStringElement(serialDescriptor, 3, googleReceipt.productId);
        }
        if (!Intrinsics.areEqual(googleReceipt.orderId, "") || output.shouldEncodeElementDefault(serialDescriptor, 4)) {
            output.encodeStringElement(serialDescriptor, 4, googleReceipt.orderId);
        }
    }

    public GoogleReceipt(int mask, Source source, String token, String packageName, String productId, String orderId, kotlinx.serialization.SerializationConstructorMarker marker) {
        // Used by deserialize. Bit 1 stands for source, 2 for token, 4 for packageName, 8 for
        // productId and 16 for orderId. A clear bit means the element was absent, and the field
        // gets its default.
        this.purchase_source = (mask & 1) != 0 ? source : Source.GOOGLE;
        if ((mask & 2) != 0) {
            this.token = token;
        } else {
            this.token = "";
        }
        if ((mask & 4) != 0) {
            this.packageName = packageName;
        } else {
            this.packageName = "";
        }
        if ((mask & 8) != 0) {
            this.productId = productId;
        } else {
            this.productId = "";
        }
        if ((mask & 16) != 0) {
            this.orderId = orderId;
        } else {
            this.orderId = "";
        }
    }

    public GoogleReceipt(Purchase purchase) {
        this();
        // Each value read from the billing-client Purchase is checked and throws if null, so this
        // path never stores null; the sku becomes productId.
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        String purchaseToken = purchase.getPurchaseToken();
        Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "purchase.purchaseToken");
        this.token = purchaseToken;
        String purchasePackageName = purchase.getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(purchasePackageName, "purchase.packageName");
        this.packageName = purchasePackageName;
        String sku = purchase.getSku();
        Intrinsics.checkExpressionValueIsNotNull(sku, "purchase.sku");
        this.productId = sku;
        String purchaseOrderId = purchase.getOrderId();
        Intrinsics.checkExpressionValueIsNotNull(purchaseOrderId, "purchase.orderId");
        this.orderId = purchaseOrderId;
    }
}
