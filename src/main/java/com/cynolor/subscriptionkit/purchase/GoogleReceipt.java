package com.cynolor.subscriptionkit.purchase;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.y.f1;
import kotlinx.serialization.y.k1;
import kotlinx.serialization.y.x;
import kotlinx.serialization.y.y0;

/**
 * Receipt for a Google purchase. The source is GOOGLE unless a decoded value says otherwise, and
 * absent strings default to "".
 */
public final class GoogleReceipt implements Receipt {
    public static final Companion Companion = new Companion(null);
    private String packageName;
    private String productId;
    private String orderId;
    private String token;
    private final Source purchase_source;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<GoogleReceipt> serializer() {
            return GoogleReceiptSerializer.INSTANCE;
        }
    }

    /**
     * Copies four values from the purchase over the defaults set by this(). The source stays
     * GOOGLE.
     */
    public GoogleReceipt(GooglePurchase purchase) {
        this();
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        this.token = purchase.getPurchaseToken();
        this.packageName = purchase.getPackageName();
        this.productId = purchase.getProductId();
        this.orderId = purchase.getOrderId();
    }

    public static final class GoogleReceiptSerializer implements x<GoogleReceipt> {
        public static final GoogleReceiptSerializer INSTANCE = new GoogleReceiptSerializer();
        private static final SerialDescriptor serialDescriptor;

        static {
            // The element order fixes indices 0 to 4, which childSerializers, deserialize,
            // writeSelf and the mask bits 1, 2, 4, 8 and 16 all rely on; reordering one without
            // the others mixes up fields. Wire names differ from property names: packageName is
            // "package", productId is "subscription_id" and orderId is "order_id".
            y0 descriptor = new f1("com.cynolor.subscriptionkit.purchase.GoogleReceipt", INSTANCE, 5);
            descriptor.i("purchase_source", true);
            descriptor.i("token", true);
            descriptor.i("package", true);
            descriptor.i("subscription_id", true);
            descriptor.i("order_id", true);
            serialDescriptor = descriptor;
        }

        private GoogleReceiptSerializer() {
        }

        @Override
        public GoogleReceipt patch(Decoder decoder, GoogleReceipt googleReceipt) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            Intrinsics.checkParameterIsNotNull(googleReceipt, "old");
            x.a.a(this, decoder, googleReceipt);
            throw null;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One serializer per descriptor element, in descriptor order.
            return new KSerializer[]{Receipt.Source.SourceSerializer.INSTANCE, k1.b, k1.b, k1.b, k1.b};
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
            kotlinx.serialization.a input = decoder.a(descriptor);
            if (!input.l()) {
                source = null;
                token = null;
                packageName = null;
                productId = null;
                orderId = null;
                boolean reading = true;
                mask = 0;
                while (reading) {
                    // Index -1 ends the loop. Indices may arrive in any order, and a repeated
                    // string index overwrites the earlier value.
                    int index = input.h(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        Receipt.Source.SourceSerializer sourceSerializer = Receipt.Source.SourceSerializer.INSTANCE;
                        // A repeated source element is read with the value already decoded passed
                        // along, while the first one is read without it.
                        source = (Source) ((mask & 1) != 0 ? input.C(descriptor, 0, sourceSerializer, source) : input.f(descriptor, 0, sourceSerializer));
                        mask |= 1;
                    } else if (index == 1) {
                        token = input.t(descriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        packageName = input.t(descriptor, 2);
                        mask |= 4;
                    } else if (index == 3) {
                        productId = input.t(descriptor, 3);
                        mask |= 8;
                    } else if (index == 4) {
                        orderId = input.t(descriptor, 4);
                        mask |= 16;
                    } else {
                        // Any index outside 0 to 4 is rejected rather than skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                source = input.f(descriptor, 0, Receipt.Source.SourceSerializer.INSTANCE);
                token = input.t(descriptor, 1);
                packageName = input.t(descriptor, 2);
                productId = input.t(descriptor, 3);
                orderId = input.t(descriptor, 4);
                // Every bit is set, so the mask constructor keeps all five decoded values; for
                // example, bit 16 keeps orderId.
                mask = Integer.MAX_VALUE;
            }
            input.c(descriptor);
            return new GoogleReceipt(mask, source, token, packageName, productId, orderId, null);
        }

        @Override
        public void serialize(Encoder encoder, GoogleReceipt googleReceipt) {
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(googleReceipt, "value");
            SerialDescriptor descriptor = getDescriptor();
            kotlinx.serialization.b output = encoder.a(descriptor);
            GoogleReceipt.writeSelf(googleReceipt, output, descriptor);
            output.c(descriptor);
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
     * These defaults must match the mask constructor's fallbacks and the comparisons in writeSelf.
     * Otherwise a default left unwritten would read back as a different value.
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
    public static final void writeSelf(GoogleReceipt googleReceipt, kotlinx.serialization.b output, SerialDescriptor serialDescriptor) {
        Intrinsics.checkParameterIsNotNull(googleReceipt, "self");
        Intrinsics.checkParameterIsNotNull(output, "output");
        Intrinsics.checkParameterIsNotNull(serialDescriptor, "serialDesc");
        // For example, a token of "" may be left out, and deserialize then restores "" because
        // mask bit 2 stays unset.
        if (!Intrinsics.areEqual(googleReceipt.getPurchase_source(), Source.GOOGLE) || output.C(serialDescriptor, 0)) {
            output.g(serialDescriptor, 0, Source.SourceSerializer.INSTANCE, googleReceipt.getPurchase_source());
        }
        if (!Intrinsics.areEqual(googleReceipt.getToken(), "") || output.C(serialDescriptor, 1)) {
            output.s(serialDescriptor, 1, googleReceipt.getToken());
        }
        if (!Intrinsics.areEqual(googleReceipt.packageName, "") || output.C(serialDescriptor, 2)) {
            output.s(serialDescriptor, 2, googleReceipt.packageName);
        }
        if (!Intrinsics.areEqual(googleReceipt.productId, "") || output.C(serialDescriptor, 3)) {
            output.s(serialDescriptor, 3, googleReceipt.productId);
        }
        if (!Intrinsics.areEqual(googleReceipt.orderId, "") || output.C(serialDescriptor, 4)) {
            output.s(serialDescriptor, 4, googleReceipt.orderId);
        }
    }

    public GoogleReceipt(int mask, Source source, String token, String packageName, String productId, String orderId, kotlinx.serialization.q marker) {
        // Each unset bit falls back to the default. For example, mask 3 keeps source and token and
        // leaves the other three fields as "".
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

    /**
     * Builds the receipt from a Play Billing Purchase, whose sku becomes productId. Each getter
     * result is checked, so a null value fails here instead of being stored.
     */
    public GoogleReceipt(Purchase purchase) {
        this();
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
