package com.cynolor.subscriptionkit.user;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.y.f1;
import kotlinx.serialization.y.k1;
import kotlinx.serialization.y.o0;
import kotlinx.serialization.y.w0;
import kotlinx.serialization.y.x;
import kotlinx.serialization.y.y0;

/**
 * Purchase record built either by the generated Serializer below or by the Gson adapter; both use
 * the same snake_case JSON keys. Equality looks only at bundleId and productId.
 */
public final class UserPurchase {
    public static final Companion Companion = new Companion(null);
    private final Long autoResumeMs;
    private final String bundleId;
    private final Long expiresDateMs;
    private final String originalTransactionId;
    private final String productId;
    private final SubscriptionStatus subscriptionStatus;
    private final String transactionId;
    private final Boolean isTrialPeriod;

    /**
     * UserPurchase.Serializer encodes these constants by ordinal, not by status string. Reordering
     * or inserting constants therefore changes the meaning of stored values. The status string is
     * used by fromStatus and by the Gson adapter.
     */
    public enum SubscriptionStatus {
        TRIAL("TRIAL"),
        ACTIVE("ACTIVE"),
        GRACE_PERIOD("GRACE_PERIOD"),
        HOLD("HOLD"),
        EXPIRED("EXPIRED"),
        PAUSED("PAUSED");

        public static final Companion Companion = new Companion(null);
        private final String status;

        public static final class Serializer implements x<SubscriptionStatus> {
            public static final Serializer INSTANCE;
            private static final SerialDescriptor serialDescriptor;
            private Serializer() {
            }

            public SubscriptionStatus patch(Decoder decoder, SubscriptionStatus old) {
                kotlin.v.d.p.c(decoder, "decoder");
                kotlin.v.d.p.c(old, "old");
                x.a.a(this, decoder, old);
                throw null;
            }

            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{k1.b};
            }

            public SubscriptionStatus deserialize(Decoder decoder) {
                kotlin.v.d.p.c(decoder, "decoder");
                // The decoded index goes straight into values(). An index outside 0..5 throws
                // ArrayIndexOutOfBoundsException.
                return SubscriptionStatus.values()[decoder.r(getDescriptor())];
            }

            public SerialDescriptor getDescriptor() {
                return serialDescriptor;
            }

            public void serialize(Encoder encoder, SubscriptionStatus value) {
                kotlin.v.d.p.c(encoder, "encoder");
                kotlin.v.d.p.c(value, "value");
                // Written as its ordinal, e.g. HOLD becomes 3.
                encoder.w(getDescriptor(), value.ordinal());
            }

            static {
                INSTANCE = new Serializer();
                // Element names must stay in declaration order, because position here equals
                // ordinal. The 6 must equal the number of constants.
                y0 desc = new kotlinx.serialization.y.s("com.cynolor.subscriptionkit.user.UserPurchase.SubscriptionStatus", 6);
                desc.i("TRIAL", false);
                desc.i("ACTIVE", false);
                desc.i("GRACE_PERIOD", false);
                desc.i("HOLD", false);
                desc.i("EXPIRED", false);
                desc.i("PAUSED", false);
                serialDescriptor = desc;
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.v.d.j_2 marker) {
                this();
            }

            // Returns the constant whose status string matches, or null if none does.
            public final SubscriptionStatus fromStatus(String status) {
                for (SubscriptionStatus value : SubscriptionStatus.values()) {
                    if (kotlin.v.d.p.a(value.getStatus(), status)) {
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

        public Companion(kotlin.v.d.j_2 marker) {
            this();
        }

        public final KSerializer<UserPurchase> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Field indices 0..7 come from the call order in the static block below. childSerializers,
     * deserialize and writeSelf all use that same numbering.
     */
    public static final class Serializer implements x<UserPurchase> {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor serialDescriptor;
        private Serializer() {
        }

        public UserPurchase patch(Decoder decoder, UserPurchase old) {
            kotlin.v.d.p.c(decoder, "decoder");
            kotlin.v.d.p.c(old, "old");
            x.a.a(this, decoder, old);
            throw null;
        }

        public KSerializer<?>[] childSerializers() {
            // Slot 2, product_id, is the only entry not passed through w0.a. This matches the
            // dedicated t and s calls used for it in deserialize and writeSelf.
            KSerializer[] kSerializerArr = new KSerializer[8];
            kSerializerArr[0] = w0.a(kotlinx.serialization.y.i_2.b);
            kSerializerArr[1] = w0.a(k1.b);
            kSerializerArr[2] = k1.b;
            kSerializerArr[3] = w0.a(k1.b);
            kSerializerArr[4] = w0.a(o0.b);
            kSerializerArr[5] = w0.a(k1.b);
            kSerializerArr[6] = w0.a(SubscriptionStatus.Serializer.INSTANCE);
            kSerializerArr[7] = w0.a(o0.b);
            return kSerializerArr;
        }

        public UserPurchase deserialize(Decoder decoder) {
            kotlin.v.d.p.c(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            kotlinx.serialization.a input = decoder.a(serialDesc);
            // Bit n is set once index n has been read. For example, reading indices 0, 2 and 6
            // gives 1|4|64 = 69. The decoding constructor turns unset bits into
            // MissingFieldException or into defaults.
            int bitMask = 0;
            Boolean isTrialPeriod;
            String originalTransactionId;
            String productId;
            String transactionId;
            Long expiresDateMs;
            String bundleId;
            SubscriptionStatus subscriptionStatus;
            Long autoResumeMs;
            if (!input.l()) {
                isTrialPeriod = null;
                originalTransactionId = null;
                productId = null;
                transactionId = null;
                expiresDateMs = null;
                bundleId = null;
                subscriptionStatus = null;
                autoResumeMs = null;
                while (true) {
                    int index = input.h(serialDesc);
                    // Index -1 ends the loop. Any index above 7 raises UnknownFieldException.
                    if (index == -1) {
                        break;
                    }
                    switch (index) {
                        case 0: {
                            kotlinx.serialization.y.i_2 serializer = kotlinx.serialization.y.i_2.b;
                            if ((bitMask & 1) != 0) {
                                isTrialPeriod = (Boolean) input.I(serialDesc, 0, serializer, isTrialPeriod);
                            } else {
                                isTrialPeriod = (Boolean) input.e(serialDesc, 0, serializer);
                            }
                            bitMask |= 1;
                            break;
                        }
                        case 1: {
                            k1 serializer = k1.b;
                            if ((bitMask & 2) != 0) {
                                originalTransactionId = (String) input.I(serialDesc, 1, serializer, originalTransactionId);
                            } else {
                                originalTransactionId = (String) input.e(serialDesc, 1, serializer);
                            }
                            bitMask |= 2;
                            break;
                        }
                        case 2:
                            // product_id has no repeat handling, so a second occurrence simply
                            // overwrites the first.
                            productId = input.t(serialDesc, 2);
                            bitMask |= 4;
                            break;
                        case 3: {
                            k1 serializer = k1.b;
                            if ((bitMask & 8) != 0) {
                                transactionId = (String) input.I(serialDesc, 3, serializer, transactionId);
                            } else {
                                transactionId = (String) input.e(serialDesc, 3, serializer);
                            }
                            bitMask |= 8;
                            break;
                        }
                        case 4: {
                            o0 serializer = o0.b;
                            if ((bitMask & 16) != 0) {
                                expiresDateMs = (Long) input.I(serialDesc, 4, serializer, expiresDateMs);
                            } else {
                                expiresDateMs = (Long) input.e(serialDesc, 4, serializer);
                            }
                            bitMask |= 16;
                            break;
                        }
                        case 5: {
                            k1 serializer = k1.b;
                            if ((bitMask & 32) != 0) {
                                bundleId = (String) input.I(serialDesc, 5, serializer, bundleId);
                            } else {
                                bundleId = (String) input.e(serialDesc, 5, serializer);
                            }
                            bitMask |= 32;
                            break;
                        }
                        case 6: {
                            SubscriptionStatus.Serializer serializer = SubscriptionStatus.Serializer.INSTANCE;
                            if ((bitMask & 64) != 0) {
                                subscriptionStatus = (SubscriptionStatus) input.I(serialDesc, 6, serializer, subscriptionStatus);
                            } else {
                                subscriptionStatus = (SubscriptionStatus) input.e(serialDesc, 6, serializer);
                            }
                            bitMask |= 64;
                            break;
                        }
                        case 7: {
                            o0 serializer = o0.b;
                            if ((bitMask & 128) != 0) {
                                autoResumeMs = (Long) input.I(serialDesc, 7, serializer, autoResumeMs);
                            } else {
                                autoResumeMs = (Long) input.e(serialDesc, 7, serializer);
                            }
                            bitMask |= 128;
                            break;
                        }
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                // Reads all eight elements in index order without waiting for a -1 index.
                isTrialPeriod = input.e(serialDesc, 0, kotlinx.serialization.y.i_2.b);
                originalTransactionId = input.e(serialDesc, 1, k1.b);
                productId = input.t(serialDesc, 2);
                transactionId = input.e(serialDesc, 3, k1.b);
                expiresDateMs = input.e(serialDesc, 4, o0.b);
                bundleId = input.e(serialDesc, 5, k1.b);
                subscriptionStatus = input.e(serialDesc, 6, SubscriptionStatus.Serializer.INSTANCE);
                autoResumeMs = input.e(serialDesc, 7, o0.b);
                // Marks every field as present, so all of the constructor's required-field checks
                // pass.
                bitMask = Integer.MAX_VALUE;
            }
            input.c(serialDesc);
            return new UserPurchase(bitMask, isTrialPeriod, originalTransactionId, productId, transactionId, expiresDateMs, bundleId, subscriptionStatus, autoResumeMs, null);
        }

        public SerialDescriptor getDescriptor() {
            return serialDescriptor;
        }

        public void serialize(Encoder encoder, UserPurchase value) {
            kotlin.v.d.p.c(encoder, "encoder");
            kotlin.v.d.p.c(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            kotlinx.serialization.b output = encoder.a(serialDesc);
            UserPurchase.writeSelf(value, output, serialDesc);
            output.c(serialDesc);
        }

        static {
            INSTANCE = new Serializer();
            // The 8 must equal the number of i calls below, and each element's index is its call
            // order. The true flag is set only on sub_status and auto_resume_ms, the two elements
            // the decoding constructor defaults when absent.
            f1 descriptor = new f1("com.cynolor.subscriptionkit.user.UserPurchase", INSTANCE, 8);
            descriptor.i("is_trial_period", false);
            descriptor.i("original_transaction_id", false);
            descriptor.i("product_id", false);
            descriptor.i("transaction_id", false);
            descriptor.i("expires_date_ms", false);
            descriptor.i("bundle_id", false);
            descriptor.i("sub_status", true);
            descriptor.i("auto_resume_ms", true);
            serialDescriptor = descriptor;
        }
    }

    /**
     * Only productId is checked here; every other argument may be null.
     */
    public UserPurchase(Boolean isTrialPeriod, String originalTransactionId, String productId, String transactionId, Long expiresDateMs, String bundleId, SubscriptionStatus subscriptionStatus, Long autoResumeMs) {
        kotlin.v.d.p.c(productId, "productId");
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
    public UserPurchase(int bitMask, Boolean isTrialPeriod, String originalTransactionId, String productId, String transactionId, Long expiresDateMs, String bundleId, SubscriptionStatus subscriptionStatus, Long autoResumeMs, kotlinx.serialization.q marker) {
        // Required keys are checked in index order. When several are missing, only the
        // lowest-indexed one is reported.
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
        // sub_status and auto_resume_ms are optional: when absent they become null and 0, the same
        // values writeSelf leaves out.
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
     * Writes elements in descriptor order. The first six are always written, even when they are
     * null.
     */
    public static final void writeSelf(UserPurchase self, kotlinx.serialization.b output, SerialDescriptor serialDesc) {
        kotlin.v.d.p.c(self, "self");
        kotlin.v.d.p.c(output, "output");
        kotlin.v.d.p.c(serialDesc, "serialDesc");
        output.p(serialDesc, 0, kotlinx.serialization.y.i_2.b, self.isTrialPeriod);
        output.p(serialDesc, 1, k1.b, self.originalTransactionId);
        output.s(serialDesc, 2, self.productId);
        output.p(serialDesc, 3, k1.b, self.transactionId);
        output.p(serialDesc, 4, o0.b, self.expiresDateMs);
        output.p(serialDesc, 5, k1.b, self.bundleId);
        // Status is skipped when null, and autoResumeMs when it equals 0, unless output.C returns
        // true for that index. These match the defaults the decoding constructor fills in, so a
        // skipped value reads back unchanged.
        if (!kotlin.v.d.p.a(self.subscriptionStatus, null) || output.C(serialDesc, 6)) {
            output.p(serialDesc, 6, SubscriptionStatus.Serializer.INSTANCE, self.subscriptionStatus);
        }
        if (!kotlin.v.d.p.a(self.autoResumeMs, Long.valueOf(0)) || output.C(serialDesc, 7)) {
            output.p(serialDesc, 7, o0.b, self.autoResumeMs);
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
     * Two purchases are equal when bundleId and productId match. Transaction ids, dates, trial
     * flag and status are ignored, and the class of other must be exactly UserPurchase.
     */
    public boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (kotlin.v.d.p.a(other != null ? other.getClass() : null, UserPurchase.class)) {
            if (!(other instanceof UserPurchase)) {
                return false;
            }
            if (!(kotlin.v.d.p.a(this.bundleId, ((UserPurchase) other).bundleId) && kotlin.v.d.p.a(this.productId, ((UserPurchase) other).productId))) {
                z = false;
            }
            return z;
        }
        return false;
    }

    /**
     * Hashing only productId stays consistent with equals, because equal purchases always share
     * productId. Purchases that differ only in bundleId get the same hash.
     */
    public int hashCode() {
        return this.productId.hashCode();
    }

    public String toString() {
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
