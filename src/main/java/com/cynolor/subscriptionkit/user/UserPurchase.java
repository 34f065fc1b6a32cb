/*
 * Holds one purchase record of eight fields, together with the kotlinx.serialization serializers
 * that read and write it. Serializer.deserialize reads elements by index and records each one in a
 * bit mask, then passes the values and the mask to the decoding constructor, which rejects a
 * missing required field and fills defaults for the last two. serialize writes the fields through
 * writeSelf in the same index order, skipping those two when they hold their defaults. The nested
 * SubscriptionStatus enum has its own serializer, which encodes a status by its ordinal. Equality
 * and hashing look only at the product and bundle identifiers.
 */
package com.cynolor.subscriptionkit.user;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.NullableSerializerKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Instances are immutable: every field is final and is set once in a constructor.
 */
public final class UserPurchase {
    public static final Companion Companion = new Companion(null);
    private final Long autoResumeMs;
    private final String bundleId;
    private final Long expiresDateMs;
    private final String originalTransactionId;
    private final String productId;
    /**
     * This is null when sub_status is absent from decoded input, and it may also be null when
     * built directly.
     */
    private final SubscriptionStatus subscriptionStatus;
    private final String transactionId;
    private final Boolean isTrialPeriod;

    /**
     * Each constant carries a status string equal to its name, which Companion.fromStatus looks
     * up; the serializer hands the encoder the ordinal, never the status string.
     */
    public enum SubscriptionStatus {
        TRIAL("TRIAL"),
        ACTIVE("ACTIVE"),
        GRACE_PERIOD("GRACE_PERIOD"),
        HOLD("HOLD"),
        EXPIRED("EXPIRED"),
        PAUSED("PAUSED");

        /**
         * Holds the lookup by status string and the accessor for the enum serializer.
         */
        public static final Companion Companion = new Companion(null);
        private final String status;

        /**
         * Reordering the constants changes their ordinals, so the descriptor built below must list
         * elements in declaration order or decoded values shift to the wrong constant.
         */
        public static final class Serializer implements GeneratedSerializer<SubscriptionStatus> {
            public static final Serializer INSTANCE;
            private static final SerialDescriptor serialDescriptor;
            private Serializer() {
            }

            public SubscriptionStatus patch(Decoder decoder, SubscriptionStatus old) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(old, "old");
                GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE};
            }

            public SubscriptionStatus deserialize(Decoder decoder) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                // decodeEnum returns an element index in the descriptor, and that index is used
                // directly as an index into values(); for example, index 3 yields HOLD.
                return SubscriptionStatus.values()[decoder.decodeEnum(getDescriptor())];
            }

            public SerialDescriptor getDescriptor() {
                return serialDescriptor;
            }

            public void serialize(Encoder encoder, SubscriptionStatus value) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(encoder, "encoder");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "value");
                // The ordinal is written, so EXPIRED goes out as element 4.
                encoder.encodeEnum(getDescriptor(), value.ordinal());
            }

            static {
                INSTANCE = new Serializer();
                // The 6 matches both the number of constants and the number of addElement calls
                // below.
                PluginGeneratedSerialDescriptor desc = new kotlinx.serialization.internal.EnumDescriptor("com.cynolor.subscriptionkit.user.UserPurchase.SubscriptionStatus", 6);
                desc.addElement("TRIAL", false);
                desc.addElement("ACTIVE", false);
                desc.addElement("GRACE_PERIOD", false);
                desc.addElement("HOLD", false);
                desc.addElement("EXPIRED", false);
                desc.addElement("PAUSED", false);
                serialDescriptor = desc;
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            // Returns the constant whose status string matches, or null if none does.
            public final SubscriptionStatus fromStatus(String status) {
                // This is a linear scan over the six constants; a null status matches nothing,
                // because every constant's status string is non-null.
                for (SubscriptionStatus value : SubscriptionStatus.values()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(value.getStatus(), status)) {
                        return value;
                    }
                }
                return null;
            }

            public final KSerializer<SubscriptionStatus> serializer() {
                return Serializer.INSTANCE;
            }
        }

        private SubscriptionStatus(String status) {
            this.status = status;
        }

        public final String getStatus() {
            return this.status;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton serializer for UserPurchase.
         */
        public final KSerializer<UserPurchase> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * A stateless singleton; the descriptor built in its static block fixes each field's index,
     * and childSerializers, deserialize and writeSelf all rely on those same indices.
     */
    public static final class Serializer implements GeneratedSerializer<UserPurchase> {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor serialDescriptor;
        private Serializer() {
        }

        public UserPurchase patch(Decoder decoder, UserPurchase old) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(old, "old");
            GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
            throw null;
        }

        public KSerializer<?>[] childSerializers() {
            // Slot 2, product_id, is the only entry not passed through NullableSerializerKt.makeNullable. This matches the
            // dedicated decodeStringElement and encodeStringElement calls used for it in deserialize and writeSelf.
            KSerializer[] kSerializerArr = new KSerializer[8];
            // Array slot i must hold the serializer for descriptor element i, in the same order as
            // the addElement calls.
            kSerializerArr[0] = NullableSerializerKt.makeNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE);
            kSerializerArr[1] = NullableSerializerKt.makeNullable(StringSerializer.INSTANCE);
            kSerializerArr[2] = StringSerializer.INSTANCE;
            kSerializerArr[3] = NullableSerializerKt.makeNullable(StringSerializer.INSTANCE);
            kSerializerArr[4] = NullableSerializerKt.makeNullable(LongSerializer.INSTANCE);
            kSerializerArr[5] = NullableSerializerKt.makeNullable(StringSerializer.INSTANCE);
            // Wrapping the enum serializer in makeNullable lets a null status be encoded and
            // decoded as null.
            kSerializerArr[6] = NullableSerializerKt.makeNullable(SubscriptionStatus.Serializer.INSTANCE);
            kSerializerArr[7] = NullableSerializerKt.makeNullable(LongSerializer.INSTANCE);
            return kSerializerArr;
        }

        public UserPurchase deserialize(Decoder decoder) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            // beginStructure opens the object, and the endStructure call below closes it after all
            // elements are read.
            kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(serialDesc);
            int bitMask = 0;
            Boolean isTrialPeriod;
            String originalTransactionId;
            String productId;
            String transactionId;
            Long expiresDateMs;
            String bundleId;
            SubscriptionStatus subscriptionStatus;
            Long autoResumeMs;
            // When the decoder does not promise sequential order, elements are taken in whatever
            // order the input gives them, each index coming from decodeElementIndex until it
            // returns -1.
            if (!input.decodeSequentially()) {
                // Locals start as null, so a field absent from the input stays null and its bit
                // stays unset in bitMask.
                isTrialPeriod = null;
                originalTransactionId = null;
                productId = null;
                transactionId = null;
                expiresDateMs = null;
                bundleId = null;
                subscriptionStatus = null;
                autoResumeMs = null;
                while (true) {
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        break;
                    }
                    switch (index) {
                        case 0: {
                            kotlinx.serialization.internal.BooleanSerializer serializer = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
                            // Bit 1 << index records that element index was seen; if the same
                            // element appears twice, the second read goes through
                            // updateNullableSerializableElement with the earlier value.
                            if ((bitMask & 1) != 0) {
                                isTrialPeriod = (Boolean) input.updateNullableSerializableElement(serialDesc, 0, serializer, isTrialPeriod);
                            } else {
                                isTrialPeriod = (Boolean) input.decodeNullableSerializableElement(serialDesc, 0, serializer);
                            }
                            bitMask |= 1;
                            break;
                        }
                        case 1: {
                            StringSerializer serializer = StringSerializer.INSTANCE;
                            if ((bitMask & 2) != 0) {
                                originalTransactionId = (String) input.updateNullableSerializableElement(serialDesc, 1, serializer, originalTransactionId);
                            } else {
                                originalTransactionId = (String) input.decodeNullableSerializableElement(serialDesc, 1, serializer);
                            }
                            bitMask |= 2;
                            break;
                        }
                        case 2:
                            // product_id is read as a plain string with no update path, so a
                            // repeated product_id simply overwrites the earlier value.
                            productId = input.decodeStringElement(serialDesc, 2);
                            bitMask |= 4;
                            break;
                        case 3: {
                            StringSerializer serializer = StringSerializer.INSTANCE;
                            if ((bitMask & 8) != 0) {
                                transactionId = (String) input.updateNullableSerializableElement(serialDesc, 3, serializer, transactionId);
                            } else {
                                transactionId = (String) input.decodeNullableSerializableElement(serialDesc, 3, serializer);
                            }
                            bitMask |= 8;
                            break;
                        }
                        case 4: {
                            LongSerializer serializer = LongSerializer.INSTANCE;
                            if ((bitMask & 16) != 0) {
                                expiresDateMs = (Long) input.updateNullableSerializableElement(serialDesc, 4, serializer, expiresDateMs);
                            } else {
                                expiresDateMs = (Long) input.decodeNullableSerializableElement(serialDesc, 4, serializer);
                            }
                            bitMask |= 16;
                            break;
                        }
                        case 5: {
                            StringSerializer serializer = StringSerializer.INSTANCE;
                            if ((bitMask & 32) != 0) {
                                bundleId = (String) input.updateNullableSerializableElement(serialDesc, 5, serializer, bundleId);
                            } else {
                                bundleId = (String) input.decodeNullableSerializableElement(serialDesc, 5, serializer);
                            }
                            bitMask |= 32;
                            break;
                        }
                        case 6: {
                            SubscriptionStatus.Serializer serializer = SubscriptionStatus.Serializer.INSTANCE;
                            if ((bitMask & 64) != 0) {
                                subscriptionStatus = (SubscriptionStatus) input.updateNullableSerializableElement(serialDesc, 6, serializer, subscriptionStatus);
                            } else {
                                subscriptionStatus = (SubscriptionStatus) input.decodeNullableSerializableElement(serialDesc, 6, serializer);
                            }
                            bitMask |= 64;
                            break;
                        }
                        case 7: {
                            LongSerializer serializer = LongSerializer.INSTANCE;
                            if ((bitMask & 128) != 0) {
                                autoResumeMs = (Long) input.updateNullableSerializableElement(serialDesc, 7, serializer, autoResumeMs);
                            } else {
                                autoResumeMs = (Long) input.decodeNullableSerializableElement(serialDesc, 7, serializer);
                            }
                            bitMask |= 128;
                            break;
                        }
                        default:
                            // Any index outside 0 to 7 aborts decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                // In the sequential branch, all eight elements are read in index order without
                // asking for indices.
                isTrialPeriod = input.decodeNullableSerializableElement(serialDesc, 0, kotlinx.serialization.internal.BooleanSerializer.INSTANCE);
                originalTransactionId = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE);
                productId = input.decodeStringElement(serialDesc, 2);
                transactionId = input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE);
                expiresDateMs = input.decodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE);
                bundleId = input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE);
                subscriptionStatus = input.decodeNullableSerializableElement(serialDesc, 6, SubscriptionStatus.Serializer.INSTANCE);
                autoResumeMs = input.decodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE);
                // With all bits set, the constructor treats every field as present and applies no
                // defaults.
                bitMask = Integer.MAX_VALUE;
            }
            input.endStructure(serialDesc);
            // For example, input holding only the first six fields gives bitMask 63 (bits 0 to 5),
            // so subscriptionStatus ends up null and autoResumeMs ends up 0. Input lacking only
            // bundle_id gives 223, which has no 32 bit, so the constructor throws
            // MissingFieldException for bundle_id.
            return new UserPurchase(bitMask, isTrialPeriod, originalTransactionId, productId, transactionId, expiresDateMs, bundleId, subscriptionStatus, autoResumeMs, null);
        }

        public SerialDescriptor getDescriptor() {
            return serialDescriptor;
        }

        public void serialize(Encoder encoder, UserPurchase value) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            // writeSelf must run between beginStructure and endStructure, since it writes element
            // by element into the open structure.
            kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(serialDesc);
            UserPurchase.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor
            // constructor takes it as an argument; reversing the order would pass null.
            INSTANCE = new Serializer();
            // The 8 must equal the number of addElement calls below, and each element's index is its call
            // order. The true flag is set only on sub_status and auto_resume_ms, the two elements
            // the decoding constructor defaults when absent.
            SerialClassDescImpl descriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.user.UserPurchase", INSTANCE, 8);
            // These strings are the element names the descriptor gives to formats, so renaming one
            // changes the serialized form.
            descriptor.addElement("is_trial_period", false);
            descriptor.addElement("original_transaction_id", false);
            descriptor.addElement("product_id", false);
            descriptor.addElement("transaction_id", false);
            descriptor.addElement("expires_date_ms", false);
            descriptor.addElement("bundle_id", false);
            descriptor.addElement("sub_status", true);
            descriptor.addElement("auto_resume_ms", true);
            serialDescriptor = descriptor;
        }
    }

    /**
     * Only productId is checked for null; every other field may be null, and no defaults are
     * applied here, unlike the decoding constructor.
     */
    public UserPurchase(Boolean isTrialPeriod, String originalTransactionId, String productId, String transactionId, Long expiresDateMs, String bundleId, SubscriptionStatus subscriptionStatus, Long autoResumeMs) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.isTrialPeriod = isTrialPeriod;
        this.originalTransactionId = originalTransactionId;
        this.productId = productId;
        this.transactionId = transactionId;
        this.expiresDateMs = expiresDateMs;
        this.bundleId = bundleId;
        this.subscriptionStatus = subscriptionStatus;
        this.autoResumeMs = autoResumeMs;
    }

    // Each bit of bitMask marks a field that was present in the decoded input.
    public UserPurchase(int bitMask, Boolean isTrialPeriod, String originalTransactionId, String productId, String transactionId, Long expiresDateMs, String bundleId, SubscriptionStatus subscriptionStatus, Long autoResumeMs, kotlinx.serialization.SerializationConstructorMarker marker) {
        // The checks run in index order, so when several fields are missing the exception names
        // the lowest-index one; for example, a mask of 0 reports is_trial_period.
        if ((bitMask & 1) == 0) {
            throw new MissingFieldException("is_trial_period");
        }
        this.isTrialPeriod = isTrialPeriod;
        if ((bitMask & 2) == 0) {
            throw new MissingFieldException("original_transaction_id");
        }
        this.originalTransactionId = originalTransactionId;
        if ((bitMask & 4) == 0) {
            throw new MissingFieldException("product_id");
        }
        this.productId = productId;
        if ((bitMask & 8) == 0) {
            throw new MissingFieldException("transaction_id");
        }
        this.transactionId = transactionId;
        if ((bitMask & 16) == 0) {
            throw new MissingFieldException("expires_date_ms");
        }
        this.expiresDateMs = expiresDateMs;
        if ((bitMask & 32) == 0) {
            throw new MissingFieldException("bundle_id");
        }
        this.bundleId = bundleId;
        if ((bitMask & 64) != 0) {
            this.subscriptionStatus = subscriptionStatus;
        } else {
            this.subscriptionStatus = null;
        }
        if ((bitMask & 128) != 0) {
            this.autoResumeMs = autoResumeMs;
        } else {
            this.autoResumeMs = Long.valueOf(0);
        }
    }

    /**
     * Elements 0 to 5 are always written: the nullable ones go through the nullable element
     * encoder, nulls included, and product_id goes out as a plain string.
     */
    public static final void writeSelf(UserPurchase self, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDesc) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(self, "self");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(output, "output");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(serialDesc, "serialDesc");
        output.encodeNullableSerializableElement(serialDesc, 0, kotlinx.serialization.internal.BooleanSerializer.INSTANCE, self.isTrialPeriod);
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.originalTransactionId);
        output.encodeStringElement(serialDesc, 2, self.productId);
        output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.transactionId);
        output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer.INSTANCE, self.expiresDateMs);
        output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.bundleId);
        // Status is skipped when null, and autoResumeMs when it equals 0, unless output.shouldEncodeElementDefault returns
        // true for that index. These match the defaults the decoding constructor fills in, so a
        // skipped value reads back unchanged.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(self.subscriptionStatus, null) || output.shouldEncodeElementDefault(serialDesc, 6)) {
            output.encodeNullableSerializableElement(serialDesc, 6, SubscriptionStatus.Serializer.INSTANCE, self.subscriptionStatus);
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(self.autoResumeMs, Long.valueOf(0)) || output.shouldEncodeElementDefault(serialDesc, 7)) {
            output.encodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE, self.autoResumeMs);
        }
    }

    public final Long getAutoResumeMs() {
        return this.autoResumeMs;
    }

    public final String getBundleId() {
        return this.bundleId;
    }

    public final Long getExpiresDateMs() {
        return this.expiresDateMs;
    }

    public final String getOriginalTransactionId() {
        return this.originalTransactionId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final SubscriptionStatus getSubscriptionStatus() {
        return this.subscriptionStatus;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final Boolean getIsTrialPeriod() {
        return this.isTrialPeriod;
    }

    /**
     * Two objects are equal only when both are exactly UserPurchase and their bundleId and
     * productId match, with two null bundleIds counting as a match; transaction ids, dates, trial
     * flag and status are ignored. For example, two records with the same product and bundle but
     * different transactionId compare equal.
     */
    public boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(other != null ? other.getClass() : null, UserPurchase.class)) {
            if (!(other instanceof UserPurchase)) {
                return false;
            }
            if (!(kotlin.jvm.internal.Intrinsics.areEqual(this.bundleId, ((UserPurchase) other).bundleId) && kotlin.jvm.internal.Intrinsics.areEqual(this.productId, ((UserPurchase) other).productId))) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        // Hashes productId alone, which is consistent with equals because equal objects share
        // productId; the primary constructor rejects a null productId.
        return this.productId.hashCode();
    }

    public String toString() {
        // Lists all eight fields in descriptor order, with null values appended as the text null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserPurchase(isTrialPeriod=");
        stringBuilder.append(this.isTrialPeriod);
        stringBuilder.append(", originalTransactionId=");
        stringBuilder.append(this.originalTransactionId);
        stringBuilder.append(", productId=");
        stringBuilder.append(this.productId);
        stringBuilder.append(", transactionId=");
        stringBuilder.append(this.transactionId);
        stringBuilder.append(", expiresDateMs=");
        stringBuilder.append(this.expiresDateMs);
        stringBuilder.append(", bundleId=");
        stringBuilder.append(this.bundleId);
        stringBuilder.append(", subscriptionStatus=");
        stringBuilder.append(this.subscriptionStatus);
        stringBuilder.append(", autoResumeMs=");
        stringBuilder.append(this.autoResumeMs);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
