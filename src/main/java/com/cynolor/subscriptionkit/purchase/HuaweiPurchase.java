/*
 * Holds one Huawei subscription purchase as eight values. It can be built directly, from an HMS
 * InAppPurchaseData record, or by the nested kotlinx.serialization serializer. The record
 * constructor rejects a null record or a null string read from it, and maps the numeric state
 * through PurchaseState.Companion.fromCode, so codes it does not list become UNKNOWN. The
 * serializer writes all eight elements in index order through write$Self. It reads them back
 * either in order or by element index, recording each element it sees as a bit in a mask. The
 * mask-taking constructor then throws MissingFieldException for the first absent field. equals,
 * hashCode and toString cover all eight values.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;

public final class HuaweiPurchase implements ProductIdentifiable {

    /**
     * Static handle whose serializer() returns the shared $serializer; it is set in the static
     * block near the end of the class.
     */
    public static final Companion Companion;

    private final String subscriptionId;

    private final String purchaseToken;

    private final String orderId;

    private final String packageName;

    private final String productId;

    /**
     * Copied unchanged from InAppPurchaseData.getPurchaseTime() or the decoded long; no unit
     * conversion happens here.
     */
    private final long purchaseTime;

    /**
     * Never null when built through the public constructors, since both go through checks or
     * fromCode, which falls back to UNKNOWN.
     */
    private final PurchaseState purchaseState;

    private final boolean autoRenewing;

    /**
     * Throws on a null reference argument, checked in parameter order. purchaseTime and
     * autoRenewing are primitives and are stored as given.
     */
    public HuaweiPurchase(String subscriptionId, String purchaseToken, String orderId, String packageName, String productId, long purchaseTime, PurchaseState purchaseState, boolean autoRenewing) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(subscriptionId, "subscriptionId");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(productId, "productId");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(purchaseState, "purchaseState");
        this.subscriptionId = subscriptionId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
    }

    public boolean isAutoRenewing() {
        return this.autoRenewing;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public PurchaseState getPurchaseState() {
        return this.purchaseState;
    }

    public long getPurchaseTime() {
        return this.purchaseTime;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    @Override
    public String getProductId() {
        return this.productId;
    }

    /**
     * Java evaluates the arguments of this(...) left to right. requirePurchaseData therefore
     * checks the record itself before any getter runs on it, and each string getter is then
     * checked in order. A null order ID, for example, throws with inAppPurchaseData.orderID in the
     * message, before productId is read. A state code of 1 becomes PURCHASED, and a code such as 9
     * becomes UNKNOWN.
     */
    public HuaweiPurchase(InAppPurchaseData inAppPurchaseData) {
        this(
                requireValue(requirePurchaseData(inAppPurchaseData).getSubscriptionId(), "inAppPurchaseData.subscriptionId"),
                requireValue(inAppPurchaseData.getPurchaseToken(), "inAppPurchaseData.purchaseToken"),
                requireValue(inAppPurchaseData.getOrderID(), "inAppPurchaseData.orderID"),
                requireValue(inAppPurchaseData.getPackageName(), "inAppPurchaseData.packageName"),
                requireValue(inAppPurchaseData.getProductId(), "inAppPurchaseData.productId"),
                inAppPurchaseData.getPurchaseTime(),
                PurchaseState.Companion.fromCode(inAppPurchaseData.getPurchaseState()),
                inAppPurchaseData.isAutoRenewing());
    }

    // Null checks on the purchase data and the values read from it, done before delegating
    private static InAppPurchaseData requirePurchaseData(InAppPurchaseData inAppPurchaseData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inAppPurchaseData, "inAppPurchaseData");
        return inAppPurchaseData;
    }

    /**
     * Returns its input unchanged so the check can sit inside the delegating argument list. It
     * throws when value is null, using expression as the text that names the missing value.
     */
    private static String requireValue(String value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise obj must be a HuaweiPurchase whose
        // five strings match first, followed by the time, state and renewal flag. Any mismatch or
        // a different type gives false.
        if (this != obj) {
            if (obj instanceof HuaweiPurchase) {
                HuaweiPurchase huaweiPurchase = (HuaweiPurchase) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.subscriptionId, huaweiPurchase.subscriptionId) && kotlin.jvm.internal.Intrinsics.areEqual(getPurchaseToken(), huaweiPurchase.getPurchaseToken()) && kotlin.jvm.internal.Intrinsics.areEqual(getOrderId(), huaweiPurchase.getOrderId()) && kotlin.jvm.internal.Intrinsics.areEqual(getPackageName(), huaweiPurchase.getPackageName()) && kotlin.jvm.internal.Intrinsics.areEqual(getProductId(), huaweiPurchase.getProductId())) {
                    // The time is compared as a primitive long and the state with areEqual, which
                    // for enum constants comes down to identity.
                    if (!(getPurchaseTime() == huaweiPurchase.getPurchaseTime()) || !kotlin.jvm.internal.Intrinsics.areEqual(getPurchaseState(), huaweiPurchase.getPurchaseState()) || isAutoRenewing() != huaweiPurchase.isAutoRenewing()) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the eight field hashes with multiplier 31 in the same field order equals compares
        // them, so equal purchases always hash equally. Each null branch contributes 0 for that
        // field.
        String subscriptionId = this.subscriptionId;
        int subscriptionIdHash = subscriptionId != null ? subscriptionId.hashCode() : 0;
        String purchaseToken = getPurchaseToken();
        int purchaseTokenHash = purchaseToken != null ? purchaseToken.hashCode() : 0;
        String orderId = getOrderId();
        int orderIdHash = orderId != null ? orderId.hashCode() : 0;
        String packageName = getPackageName();
        int packageNameHash = packageName != null ? packageName.hashCode() : 0;
        String productId = getProductId();
        int productIdHash = productId != null ? productId.hashCode() : 0;
        // Long hashing mixes the upper and lower 32 bits, so a time of 1 hashes to 1 and a time of
        // 4294967296 also hashes to 1.
        int purchaseTimeHash = Long.valueOf(getPurchaseTime()).hashCode();
        PurchaseState purchaseState = getPurchaseState();
        int purchaseStateHash = 0;
        if (purchaseState != null) {
            purchaseStateHash = purchaseState.hashCode();
        }
        // true counts as 1 and false as 0 in the final step.
        int autoRenewingHash = isAutoRenewing() ? 1 : 0;
        // With all earlier hashes 0 and autoRenewing true, the whole expression reduces to 1. Each
        // field's weight grows by a factor of 31 the earlier it appears.
        return (((((((((((((subscriptionIdHash * 31) + purchaseTokenHash) * 31) + orderIdHash) * 31) + packageNameHash) * 31) + productIdHash) * 31) + purchaseTimeHash) * 31) + purchaseStateHash) * 31) + autoRenewingHash;
    }


    @Override
    public String toString() {
        return "HuaweiPurchase(subscriptionId=" + this.subscriptionId + ", purchaseToken=" + getPurchaseToken() + ", orderId=" + getOrderId() + ", packageName=" + getPackageName() + ", productId=" + getProductId() + ", purchaseTime=" + getPurchaseTime() + ", purchaseState=" + getPurchaseState() + ", autoRenewing=" + isAutoRenewing() + ")";
    }

    /**
     * Numeric purchase states as read from InAppPurchaseData. UNKNOWN doubles as the fallback for
     * codes not listed here.
     */
    public enum PurchaseState {
        UNKNOWN(-1),
        INITIALIZED(0),
        PURCHASED(1),
        CANCELED(2),
        REFUNDED(3);

        /**
         * Static handle for fromCode; it is set in this enum's static block.
         */
        public static final Companion Companion;

        private final int code;

        public static final class Companion {

            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Scans the constants in declaration order and returns the first whose code equals the
             * argument. fromCode(3) stops at index 4 and returns REFUNDED. fromCode(5) runs past
             * the last constant, leaves null, and falls back to UNKNOWN. Codes are distinct, so at
             * most one can match.
             */
            public final PurchaseState fromCode(int code) {
                PurchaseState purchaseState;
                PurchaseState[] values = PurchaseState.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    // Running off the end stores null, the not-found marker tested after the loop.
                    if (index >= length) {
                        purchaseState = null;
                        break;
                    }
                    purchaseState = values[index];
                    // A mismatch advances the index; a match breaks out with purchaseState already
                    // holding the constant.
                    if (!(purchaseState.getCode() == code)) {
                        index++;
                    } else {
                        break;
                    }
                }
                if (purchaseState != null) {
                    return purchaseState;
                }
                return PurchaseState.UNKNOWN;
            }
        }

        private PurchaseState(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        static {
            Companion = new Companion(null);
        }
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Exposes the one shared serializer so callers need not reach into $serializer directly.
     */
    public static final class Companion {

        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<HuaweiPurchase> serializer() {
            return $serializer.INSTANCE;
        }

    }

    /**
     * Called by deserialize. Bit n of presentFields says element n was read, from 1 for
     * subscriptionId through 0x80 for autoRenewing. subscriptionId is checked first and the rest
     * nested in element order, so the first missing field in that order is the one reported. For
     * example, mask 0xFB has bit 4 clear and throws MissingFieldException("orderId"). Values are
     * stored without null checks, and the marker argument is passed as null. The sequential path
     * passes Integer.MAX_VALUE, which clears every check.
     */
    public HuaweiPurchase(int presentFields, String subscriptionId, String purchaseToken, String orderId, String packageName, String productId, long purchaseTime, PurchaseState purchaseState, boolean autoRenewing, kotlinx.serialization.SerializationConstructorMarker marker) {
        if ((presentFields & 1) == 0) {
            throw new MissingFieldException("subscriptionId");
        }
        this.subscriptionId = subscriptionId;
        if ((presentFields & 2) != 0) {
            this.purchaseToken = purchaseToken;
            if ((presentFields & 4) != 0) {
                this.orderId = orderId;
                if ((presentFields & 8) != 0) {
                    this.packageName = packageName;
                    if ((presentFields & 16) != 0) {
                        this.productId = productId;
                        if ((presentFields & 32) != 0) {
                            this.purchaseTime = purchaseTime;
                            if ((presentFields & 64) != 0) {
                                this.purchaseState = purchaseState;
                                if ((presentFields & 0x80) != 0) {
                                    this.autoRenewing = autoRenewing;
                                    return;
                                } else {
                                    throw new MissingFieldException("autoRenewing");
                                }
                            } else {
                                throw new MissingFieldException("purchaseState");
                            }
                        } else {
                            throw new MissingFieldException("purchaseTime");
                        }
                    } else {
                        throw new MissingFieldException("productId");
                    }
                } else {
                    throw new MissingFieldException("packageName");
                }
            } else {
                throw new MissingFieldException("orderId");
            }
        } else {
            throw new MissingFieldException("purchaseToken");
        }
    }

    /**
     * Writes all eight elements unconditionally in descriptor index order 0 to 7, matching the
     * order deserialize reads them in. The state goes through an enum serializer built on each
     * call over PurchaseState.values(), the same way childSerializers and deserialize build it.
     */
    public static final void write$Self(HuaweiPurchase huaweiPurchase, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiPurchase, "self");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(output, "output");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(serialDescriptor, "serialDesc");
        output.encodeStringElement(serialDescriptor, 0, huaweiPurchase.subscriptionId);
        output.encodeStringElement(serialDescriptor, 1, huaweiPurchase.getPurchaseToken());
        output.encodeStringElement(serialDescriptor, 2, huaweiPurchase.getOrderId());
        output.encodeStringElement(serialDescriptor, 3, huaweiPurchase.getPackageName());
        output.encodeStringElement(serialDescriptor, 4, huaweiPurchase.getProductId());
        output.encodeLongElement(serialDescriptor, 5, huaweiPurchase.getPurchaseTime());
        output.encodeSerializableElement(serialDescriptor, 6, new kotlinx.serialization.internal.EnumSerializer<>("com.cynolor.subscriptionkit.purchase.HuaweiPurchase.State", PurchaseState.values()), huaweiPurchase.getPurchaseState());
        output.encodeBooleanElement(serialDescriptor, 7, huaweiPurchase.isAutoRenewing());
    }

    /**
     * Singleton serializer. Its descriptor fixes the element names and indexes that write$Self,
     * deserialize and childSerializers rely on, so all four must change together.
     */
    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer<HuaweiPurchase> {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            // 8 is the element count and must equal the number of addElement calls below.
            SerialClassDescImpl classDescriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.HuaweiPurchase", instance, 8);
            // false marks the element as required, so a reader that finds it absent leaves its
            // mask bit clear and the constructor throws.
            classDescriptor.addElement("subscriptionId", false);
            classDescriptor.addElement("purchaseToken", false);
            classDescriptor.addElement("orderId", false);
            classDescriptor.addElement("packageName", false);
            classDescriptor.addElement("productId", false);
            classDescriptor.addElement("purchaseTime", false);
            classDescriptor.addElement("purchaseState", false);
            classDescriptor.addElement("autoRenewing", false);
            $$serialDesc = classDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, new kotlinx.serialization.internal.EnumSerializer<>("com.cynolor.subscriptionkit.purchase.HuaweiPurchase.State", PurchaseState.values()), kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, HuaweiPurchase huaweiPurchase) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiPurchase, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            HuaweiPurchase.write$Self(huaweiPurchase, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public HuaweiPurchase deserialize(Decoder decoder) {
            String subscriptionId;
            String purchaseToken;
            String orderId;
            String packageName;
            String productId;
            long purchaseTime;
            PurchaseState purchaseState;
            boolean autoRenewing;
            int presentFields;
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            if (!input.decodeSequentially()) {
                String decodedSubscriptionId = null;
                String decodedPurchaseToken = null;
                String decodedOrderId = null;
                String decodedPackageName = null;
                String decodedProductId = null;
                PurchaseState decodedPurchaseState = null;
                long decodedPurchaseTime = 0;
                boolean decodedAutoRenewing = false;
                int decodedFields = 0;
                // decodeElementIndex returns -1 when no elements remain. That case copies the
                // values out and breaks the switch, and the break after the switch then leaves the
                // loop.
                while (true) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            subscriptionId = decodedSubscriptionId;
                            purchaseToken = decodedPurchaseToken;
                            orderId = decodedOrderId;
                            packageName = decodedPackageName;
                            productId = decodedProductId;
                            purchaseTime = decodedPurchaseTime;
                            purchaseState = decodedPurchaseState;
                            autoRenewing = decodedAutoRenewing;
                            presentFields = decodedFields;
                            break;
                        case 0:
                            // A repeated subscriptionId overwrites the earlier one and sets the
                            // same bit again; the other plain elements behave alike.
                            decodedSubscriptionId = input.decodeStringElement(serialDescriptor, 0);
                            decodedFields |= 1;
                            continue;
                        case 1:
                            decodedPurchaseToken = input.decodeStringElement(serialDescriptor, 1);
                            decodedFields |= 2;
                            continue;
                        case 2:
                            decodedOrderId = input.decodeStringElement(serialDescriptor, 2);
                            decodedFields |= 4;
                            continue;
                        case 3:
                            decodedPackageName = input.decodeStringElement(serialDescriptor, 3);
                            decodedFields |= 8;
                            continue;
                        case 4:
                            decodedProductId = input.decodeStringElement(serialDescriptor, 4);
                            decodedFields |= 16;
                            continue;
                        case 5:
                            decodedPurchaseTime = input.decodeLongElement(serialDescriptor, 5);
                            decodedFields |= 32;
                            continue;
                        case 6:
                            kotlinx.serialization.internal.EnumSerializer<PurchaseState> stateSerializer = new kotlinx.serialization.internal.EnumSerializer<>("com.cynolor.subscriptionkit.purchase.HuaweiPurchase.State", PurchaseState.values());
                            // Bit 64 tells whether a state was already read. A repeat goes through
                            // updateSerializableElement with the earlier value, while the first
                            // read uses decodeSerializableElement.
                            decodedPurchaseState = (PurchaseState) ((decodedFields & 64) != 0 ? input.updateSerializableElement(serialDescriptor, 6, stateSerializer, decodedPurchaseState) : input.decodeSerializableElement(serialDescriptor, 6, stateSerializer));
                            decodedFields |= 64;
                            continue;
                        case 7:
                            decodedAutoRenewing = input.decodeBooleanElement(serialDescriptor, 7);
                            decodedFields |= 128;
                            continue;
                        default:
                            throw new UnknownFieldException(index);
                    }
                    // Reached only from case -1, since every other case either continues or
                    // throws.
                    break;
                }
            } else {
                // These reads must follow element indexes 0 to 7 exactly, because a sequential
                // decoder hands out values strictly in that order.
                String subscriptionIdElement = input.decodeStringElement(serialDescriptor, 0);
                String purchaseTokenElement = input.decodeStringElement(serialDescriptor, 1);
                String orderIdElement = input.decodeStringElement(serialDescriptor, 2);
                String packageNameElement = input.decodeStringElement(serialDescriptor, 3);
                String productIdElement = input.decodeStringElement(serialDescriptor, 4);
                long purchaseTimeElement = input.decodeLongElement(serialDescriptor, 5);
                PurchaseState purchaseStateElement = input.decodeSerializableElement(serialDescriptor, 6, new kotlinx.serialization.internal.EnumSerializer<>("com.cynolor.subscriptionkit.purchase.HuaweiPurchase.State", PurchaseState.values()));
                orderId = orderIdElement;
                packageName = packageNameElement;
                productId = productIdElement;
                purchaseTime = purchaseTimeElement;
                purchaseState = purchaseStateElement;
                autoRenewing = input.decodeBooleanElement(serialDescriptor, 7);
                subscriptionId = subscriptionIdElement;
                purchaseToken = purchaseTokenElement;
                // Every bit set, so the constructor treats all eight fields as present.
                presentFields = Integer.MAX_VALUE;
            }
            // Closes the structure before construction, so a MissingFieldException from the
            // constructor comes only after the input is fully consumed.
            input.endStructure(serialDescriptor);
            return new HuaweiPurchase(presentFields, subscriptionId, purchaseToken, orderId, packageName, productId, purchaseTime, purchaseState, autoRenewing, null);
        }

        @Override
        public HuaweiPurchase patch(Decoder decoder, HuaweiPurchase huaweiPurchase) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(huaweiPurchase, "old");
            kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.patch(this, decoder, huaweiPurchase);
            throw null;
        }

    }

}
