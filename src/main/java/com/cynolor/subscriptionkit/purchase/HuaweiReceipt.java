/*
 * Carries the three values a Huawei subscription receipt needs, namely token, package name and
 * subscription ID, plus a purchase source fixed to HUAWEI. The values are copied from a
 * HuaweiPurchase or straight from an HMS InAppPurchaseData record. The nested serializer writes
 * them under the names purchase_source, token, package and subscription_id. It leaves out any
 * element still at its initial value unless the encoder asks for defaults. Reading accepts any
 * subset of those elements, and the mask-taking constructor fills each absent one with HUAWEI or
 * an empty string.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;

public final class HuaweiReceipt implements Receipt {

    public static final Companion Companion;

    /**
     * Set to HUAWEI by the private constructor; only a decoded purchase_source element can put
     * another value here.
     */
    private final Receipt.Source purchaseSource;

    /**
     * These initial values are the defaults that write$Self compares against and that
     * deserialization falls back to.
     */
    private String token = "";
    private String packageName = "";
    private String subscriptionId = "";

    @Override
    public String getToken() {
        return this.token;
    }

    /**
     * The one setter in this class; it rejects null. packageName and subscriptionId change only
     * during construction.
     */
    public void setToken(String token) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(token, "<set-?>");
        this.token = token;
    }

    @Override
    public Receipt.Source getPurchase_source() {
        return this.purchaseSource;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    /**
     * First step of both public constructors. It fixes the source, while the strings keep their
     * initial values until the caller overwrites them.
     */
    private HuaweiReceipt() {
        this.purchaseSource = Receipt.Source.HUAWEI;
    }

    /**
     * Each element is written only when it differs from its default or when
     * shouldEncodeElementDefault asks for defaults. For a receipt with token "abc" and nothing
     * else set, a default-skipping encoder writes only the token element. The index passed with
     * each write must match the descriptor order.
     */
    public static final void write$Self(HuaweiReceipt huaweiReceipt, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiReceipt, "self");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(output, "output");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(serialDescriptor, "serialDesc");
        if (!kotlin.jvm.internal.Intrinsics.areEqual(huaweiReceipt.getPurchase_source(), Receipt.Source.HUAWEI) || output.shouldEncodeElementDefault(serialDescriptor, 0)) {
            output.encodeSerializableElement(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE, huaweiReceipt.getPurchase_source());
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(huaweiReceipt.getToken(), "") || output.shouldEncodeElementDefault(serialDescriptor, 1)) {
            output.encodeStringElement(serialDescriptor, 1, huaweiReceipt.getToken());
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(huaweiReceipt.packageName, "") || output.shouldEncodeElementDefault(serialDescriptor, 2)) {
            output.encodeStringElement(serialDescriptor, 2, huaweiReceipt.packageName);
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(huaweiReceipt.subscriptionId, "") || output.shouldEncodeElementDefault(serialDescriptor, 3)) {
            output.encodeStringElement(serialDescriptor, 3, huaweiReceipt.subscriptionId);
        }
    }

    /**
     * Singleton serializer. The wire names differ from the field names, for example package for
     * packageName, so stored data depends on the strings in the descriptor.
     */
    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<HuaweiReceipt> {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // 4 is the element count and must equal the number of addElement calls below.
            SerialClassDescImpl classDescriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.HuaweiReceipt", instance, 4);
            // true marks the element optional, so input may omit it and the constructor supplies
            // the default.
            classDescriptor.addElement("purchase_source", true);
            classDescriptor.addElement("token", true);
            classDescriptor.addElement("package", true);
            classDescriptor.addElement("subscription_id", true);
            $$serialDesc = classDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{Receipt.Source.$serializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, HuaweiReceipt huaweiReceipt) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiReceipt, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            HuaweiReceipt.write$Self(huaweiReceipt, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        /**
         * The sequential path reads all four elements in index order and sets every mask bit.
         * Otherwise elements are read by index until -1 ends the structure, and any index above 3
         * throws UnknownFieldException. For example, input holding only token and package gives
         * mask 2|4 = 6, leaving source HUAWEI and subscriptionId empty.
         */
        @Override
        public HuaweiReceipt deserialize(Decoder decoder) {
            Receipt.Source source;
            String token;
            String packageName;
            String subscriptionId;
            int presentFields;
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            if (input.decodeSequentially()) {
                source = input.decodeSerializableElement(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE);
                String tokenElement = input.decodeStringElement(serialDescriptor, 1);
                String packageNameElement = input.decodeStringElement(serialDescriptor, 2);
                token = tokenElement;
                packageName = packageNameElement;
                subscriptionId = input.decodeStringElement(serialDescriptor, 3);
                presentFields = Integer.MAX_VALUE;
            } else {
                Receipt.Source decodedSource = null;
                String decodedToken = null;
                String decodedPackageName = null;
                String decodedSubscriptionId = null;
                boolean reading = true;
                int decodedFields = 0;
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            // Bit 1 tells whether a source was already read. A repeat goes through
                            // updateSerializableElement with the earlier value; repeated strings
                            // simply overwrite.
                            decodedSource = (Receipt.Source) ((decodedFields & 1) != 0 ? input.updateSerializableElement(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE, decodedSource) : input.decodeSerializableElement(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE));
                            decodedFields |= 1;
                        } else if (index == 1) {
                            decodedToken = input.decodeStringElement(serialDescriptor, 1);
                            decodedFields |= 2;
                        } else if (index == 2) {
                            decodedPackageName = input.decodeStringElement(serialDescriptor, 2);
                            decodedFields |= 4;
                        } else if (index == 3) {
                            decodedSubscriptionId = input.decodeStringElement(serialDescriptor, 3);
                            decodedFields |= 8;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        reading = false;
                    }
                }
                source = decodedSource;
                token = decodedToken;
                packageName = decodedPackageName;
                subscriptionId = decodedSubscriptionId;
                presentFields = decodedFields;
            }
            // Closes the structure before construction, so every element has been consumed when
            // the defaults are filled in.
            input.endStructure(serialDescriptor);
            return new HuaweiReceipt(presentFields, source, token, packageName, subscriptionId, null);
        }

        @Override
        public HuaweiReceipt patch(Decoder decoder, HuaweiReceipt huaweiReceipt) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiReceipt, "old");
            kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.patch(this, decoder, huaweiReceipt);
            throw null;
        }

    }

    /**
     * Each set bit keeps the decoded value and each clear bit takes the default: bit 1 source
     * (HUAWEI), then 2 token, 4 package name and 8 subscription ID (each an empty string). Decoded
     * values are stored without null checks, and the marker argument is passed as null.
     */
    public HuaweiReceipt(int presentFields, Receipt.Source source, String token, String packageName, String subscriptionId, kotlinx.serialization.SerializationConstructorMarker marker) {
        if ((presentFields & 1) != 0) {
            this.purchaseSource = source;
        } else {
            this.purchaseSource = Receipt.Source.HUAWEI;
        }
        if ((presentFields & 2) != 0) {
            this.token = token;
        } else {
            this.token = "";
        }
        if ((presentFields & 4) != 0) {
            this.packageName = packageName;
        } else {
            this.packageName = "";
        }
        if ((presentFields & 8) != 0) {
            this.subscriptionId = subscriptionId;
        } else {
            this.subscriptionId = "";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<HuaweiReceipt> serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Copies the three strings from an existing purchase. The source stays HUAWEI from this(), and
     * setToken rejects a null token.
     */
    public HuaweiReceipt(HuaweiPurchase huaweiPurchase) {
        this();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiPurchase, "purchase");
        setToken(huaweiPurchase.getPurchaseToken());
        this.packageName = huaweiPurchase.getPackageName();
        this.subscriptionId = huaweiPurchase.getSubscriptionId();
    }
    /**
     * Same copy taken straight from the HMS record. Each getter result is checked before the next
     * getter runs, so a null token throws before the package name is read. The exception message
     * names the expression that was null.
     */
    public HuaweiReceipt(InAppPurchaseData inAppPurchaseData) {
        this();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inAppPurchaseData, "purchase");
        String purchaseToken = inAppPurchaseData.getPurchaseToken();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "purchase.purchaseToken");
        setToken(purchaseToken);
        String packageName = inAppPurchaseData.getPackageName();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(packageName, "purchase.packageName");
        this.packageName = packageName;
        String subscriptionId = inAppPurchaseData.getSubscriptionId();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(subscriptionId, "purchase.subscriptionId");
        this.subscriptionId = subscriptionId;
    }
}
