package com.cynolor.subscriptionkit.purchase.api;

import com.cynolor.subscriptionkit.purchase.Receipt;
import com.cynolor.subscriptionkit.user.UserPurchase;

import java.util.List;

import kotlin.t.d_2;
import kotlin.v.d.c0;
import kotlin.v.d.j_2;
import kotlin.v.d.p;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.q;
import kotlinx.serialization.y.f1;
import kotlinx.serialization.y.f_2;
import kotlinx.serialization.y.i_2;
import kotlinx.serialization.y.k1;
import kotlinx.serialization.y.r;
import kotlinx.serialization.y.w0;
import kotlinx.serialization.y.x;

import retrofit2.y.h_2;
import retrofit2.y.l_2;

/**
 * Both calls post the receipts to the same path and send the same two headers. They differ only in
 * how the response body is read: VerifyResponse versus VerifyGoogleLegacyResponse.
 */
public interface SubscriptionsApi {
    /**
     * Verifies the given receipts and returns the resulting licenses.
     */
    @l_2("/accounts/v4/subscriptions/verify/android")
    Object verify(@retrofit2.y.a VerifyBody body, @h_2("IDFA") String advertisingIdOrNull, @h_2("adjust_id") String adjustId, d_2<? super VerifyResponse> continuation);

    /**
     * Verifies the given receipts and returns the licenses in the legacy response format.
     */
    @l_2("/accounts/v4/subscriptions/verify/android")
    Object verifyGoogleLegacy(@retrofit2.y.a VerifyBody body, @h_2("IDFA") String advertisingIdOrNull, @h_2("adjust_id") String adjustId, d_2<? super VerifyGoogleLegacyResponse> continuation);


    /**
     * Request body with a single required element, "receipts". It is written through $serializer,
     * which keeps the list in the caller's order.
     */
    public static final class VerifyBody {
        public static final Companion Companion = new Companion(null);
        private final List<Receipt> receipts;

        public VerifyBody(List<? extends Receipt> list) {
            p.c(list, "receipts");
            // The list is stored as passed, not copied, so later changes the caller makes to it
            // show up in the body. The cast only widens the element type; no element is checked or
            // converted.
            this.receipts = (List<Receipt>) list;
        }

        public static final void writeSelf(VerifyBody verifyBody, kotlinx.serialization.b output, SerialDescriptor serialDescriptor) {
            output.g(serialDescriptor, 0, new f_2(new kotlinx.serialization.j_2(c0.b(Receipt.class))), verifyBody.receipts);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(j_2 marker) {
                this();
            }

            public final KSerializer<VerifyBody> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Constructor used by deserialization. Bit 1 of seenFields records that "receipts" was
         * present; without it MissingFieldException is thrown. Presence is all that is checked:
         * whatever value was read is stored.
         */
        public VerifyBody(int seenFields, List<? extends Receipt> list, q serializationMarker) {
            if ((seenFields & 1) != 0) {
                this.receipts = (List<Receipt>) list;
            } else {
                throw new MissingFieldException("receipts");
            }
        }

        public static final class $serializer implements x<VerifyBody> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                // The element count of 1 must match the single name added below and the index 0
                // used by writeSelf and deserialize.
                f1 descriptor = new f1("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.VerifyBody", $serializer, 1);
                descriptor.i("receipts", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{new f_2(new kotlinx.serialization.j_2(c0.b(Receipt.class)))};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public VerifyBody deserialize(Decoder decoder) {
                List list;
                int seenFields;
                p.c(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.a input = decoder.a(descriptor);
                // On this branch every element is read exactly once in index order. seenFields
                // becomes Integer.MAX_VALUE, with all bits set, so every presence check in the
                // constructor passes.
                if (input.l()) {
                    list = (List) input.f(descriptor, 0, new f_2(new kotlinx.serialization.j_2(c0.b(Receipt.class))));
                    seenFields = Integer.MAX_VALUE;
                } else {
                    int readFields = 0;
                    List readList = null;
                    while (true) {
                        // Elements can arrive in any order, and -1 ends the object.
                        int index = input.h(descriptor);
                        if (index == -1) {
                            break;
                        } else if (index == 0) {
                            f_2 listSerializer = new f_2(new kotlinx.serialization.j_2(c0.b(Receipt.class)));
                            // A repeated "receipts" key goes through input.C with the list already
                            // read, instead of starting over. Bit 1 tells a first read from a
                            // repeat.
                            readList = (List) ((readFields & 1) != 0 ? input.C(descriptor, 0, listSerializer, readList) : input.f(descriptor, 0, listSerializer));
                            readFields |= 1;
                        } else {
                            // Any index other than 0 fails the whole decode.
                            throw new UnknownFieldException(index);
                        }
                    }
                    list = readList;
                    seenFields = readFields;
                }
                // Closes the structure opened by decoder.a. It runs after both branches but is
                // skipped if an exception was thrown above.
                input.c(descriptor);
                return new VerifyBody(seenFields, list, null);
            }

            @Override
            public void serialize(Encoder encoder, VerifyBody verifyBody) {
                p.c(encoder, "encoder");
                p.c(verifyBody, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.b output = encoder.a(descriptor);
                // writeSelf must run between encoder.a and output.c, so the element is written
                // inside the opened structure.
                VerifyBody.writeSelf(verifyBody, output, descriptor);
                output.c(descriptor);
            }

            @Override
            public VerifyBody patch(Decoder decoder, VerifyBody old) {
                p.c(decoder, "decoder");
                p.c(old, "old");
                x.a.a(this, decoder, old);
                throw null;
            }
        }
    }

    /**
     * Response of verify: one required list "licenses" of UserPurchase entries. It follows the
     * same decoding rules as VerifyBody.
     */
    public static final class VerifyResponse {
        public static final Companion Companion = new Companion(null);
        private final List<UserPurchase> licenses;

        public final List<UserPurchase> getLicenses() {
            return this.licenses;
        }

        public static final void writeSelf(VerifyResponse verifyResponse, kotlinx.serialization.b output, SerialDescriptor serialDescriptor) {
            output.g(serialDescriptor, 0, new f_2(UserPurchase.$serializer.INSTANCE), verifyResponse.licenses);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(j_2 marker) {
                this();
            }

            public final KSerializer<VerifyResponse> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Bit 1 of seenFields marks "licenses"; when it is absent, MissingFieldException is
         * thrown.
         */
        public VerifyResponse(int seenFields, List<UserPurchase> list, q serializationMarker) {
            if ((seenFields & 1) != 0) {
                this.licenses = list;
            } else {
                throw new MissingFieldException("licenses");
            }
        }

        public static final class $serializer implements x<VerifyResponse> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                f1 descriptor = new f1("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.VerifyResponse", $serializer, 1);
                descriptor.i("licenses", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{new f_2(UserPurchase.$serializer.INSTANCE)};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public VerifyResponse deserialize(Decoder decoder) {
                List list;
                int seenFields;
                p.c(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.a input = decoder.a(descriptor);
                if (input.l()) {
                    list = (List) input.f(descriptor, 0, new f_2(UserPurchase.$serializer.INSTANCE));
                    seenFields = Integer.MAX_VALUE;
                } else {
                    int readFields = 0;
                    List readList = null;
                    while (true) {
                        int index = input.h(descriptor);
                        if (index == -1) {
                            break;
                        } else if (index == 0) {
                            f_2 listSerializer = new f_2(UserPurchase.$serializer.INSTANCE);
                            readList = (List) ((readFields & 1) != 0 ? input.C(descriptor, 0, listSerializer, readList) : input.f(descriptor, 0, listSerializer));
                            readFields |= 1;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    list = readList;
                    seenFields = readFields;
                }
                input.c(descriptor);
                return new VerifyResponse(seenFields, list, null);
            }

            @Override
            public void serialize(Encoder encoder, VerifyResponse verifyResponse) {
                p.c(encoder, "encoder");
                p.c(verifyResponse, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.b output = encoder.a(descriptor);
                VerifyResponse.writeSelf(verifyResponse, output, descriptor);
                output.c(descriptor);
            }

            @Override
            public VerifyResponse patch(Decoder decoder, VerifyResponse old) {
                p.c(decoder, "decoder");
                p.c(old, "old");
                x.a.a(this, decoder, old);
                throw null;
            }
        }
    }

    /**
     * Response of verifyGoogleLegacy. It has the same shape as VerifyResponse, but each entry is
     * decoded as UserPurchaseLegacyResponse.
     */
    public static final class VerifyGoogleLegacyResponse {
        public static final Companion Companion = new Companion(null);
        private final List<UserPurchaseLegacyResponse> licenses;

        public final List<UserPurchaseLegacyResponse> getLicenses() {
            return this.licenses;
        }

        public static final void writeSelf(VerifyGoogleLegacyResponse verifyGoogleLegacyResponse, kotlinx.serialization.b output, SerialDescriptor serialDescriptor) {
            output.g(serialDescriptor, 0, new f_2(UserPurchaseLegacyResponse.$serializer.INSTANCE), verifyGoogleLegacyResponse.licenses);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(j_2 marker) {
                this();
            }

            public final KSerializer<VerifyGoogleLegacyResponse> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public VerifyGoogleLegacyResponse(int seenFields, List<UserPurchaseLegacyResponse> list, q serializationMarker) {
            if ((seenFields & 1) != 0) {
                this.licenses = list;
            } else {
                throw new MissingFieldException("licenses");
            }
        }

        public static final class $serializer implements x<VerifyGoogleLegacyResponse> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                f1 descriptor = new f1("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.VerifyGoogleLegacyResponse", $serializer, 1);
                descriptor.i("licenses", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{new f_2(UserPurchaseLegacyResponse.$serializer.INSTANCE)};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public VerifyGoogleLegacyResponse deserialize(Decoder decoder) {
                List list;
                int seenFields;
                p.c(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.a input = decoder.a(descriptor);
                if (input.l()) {
                    list = (List) input.f(descriptor, 0, new f_2(UserPurchaseLegacyResponse.$serializer.INSTANCE));
                    seenFields = Integer.MAX_VALUE;
                } else {
                    int readFields = 0;
                    List readList = null;
                    while (true) {
                        int index = input.h(descriptor);
                        if (index == -1) {
                            break;
                        } else if (index == 0) {
                            f_2 listSerializer = new f_2(UserPurchaseLegacyResponse.$serializer.INSTANCE);
                            readList = (List) ((readFields & 1) != 0 ? input.C(descriptor, 0, listSerializer, readList) : input.f(descriptor, 0, listSerializer));
                            readFields |= 1;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    list = readList;
                    seenFields = readFields;
                }
                input.c(descriptor);
                return new VerifyGoogleLegacyResponse(seenFields, list, null);
            }

            @Override
            public void serialize(Encoder encoder, VerifyGoogleLegacyResponse verifyGoogleLegacyResponse) {
                p.c(encoder, "encoder");
                p.c(verifyGoogleLegacyResponse, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.b output = encoder.a(descriptor);
                VerifyGoogleLegacyResponse.writeSelf(verifyGoogleLegacyResponse, output, descriptor);
                output.c(descriptor);
            }

            @Override
            public VerifyGoogleLegacyResponse patch(Decoder decoder, VerifyGoogleLegacyResponse old) {
                p.c(decoder, "decoder");
                p.c(old, "old");
                x.a.a(this, decoder, old);
                throw null;
            }
        }
    }

    /**
     * One license in the legacy format. It has eight elements at indices 0 to 7, read under
     * snake_case keys. The first six are required. sub_status and auto_resume_ms may be absent and
     * then default to null and 0.0.
     */
    public static final class UserPurchaseLegacyResponse {
        public static final Companion Companion = new Companion(null);
        /**
         * autoResumeMs and expiresDateMs hold millisecond values as Double. Integers up to 2^53
         * are exact in a double, so timestamps keep whole milliseconds.
         */
        private final Double autoResumeMs;
        private final String bundleId;
        private final Double expiresDateMs;
        private final Boolean isTrialPeriod;
        private final String originalTransactionId;
        private final String productId;
        private final UserPurchase.SubscriptionStatus subscriptionStatus;
        private final String transactionId;

        /**
         * Writes the elements in index order. Only product_id (index 2) goes through output.s
         * without a serializer argument. Keep this in step with childSerializers and deserialize
         * if its type changes.
         */
        public static final void writeSelf(UserPurchaseLegacyResponse userPurchaseLegacyResponse, kotlinx.serialization.b output, SerialDescriptor serialDescriptor) {
            output.p(serialDescriptor, 0, i_2.b, userPurchaseLegacyResponse.isTrialPeriod);
            output.p(serialDescriptor, 1, k1.b, userPurchaseLegacyResponse.originalTransactionId);
            output.s(serialDescriptor, 2, userPurchaseLegacyResponse.productId);
            output.p(serialDescriptor, 3, k1.b, userPurchaseLegacyResponse.transactionId);
            output.p(serialDescriptor, 4, r.b, userPurchaseLegacyResponse.expiresDateMs);
            output.p(serialDescriptor, 5, k1.b, userPurchaseLegacyResponse.bundleId);
            // sub_status is written only when it is not null, or when output.C(descriptor, 6)
            // returns true. A missing sub_status decodes back to null, so skipping it loses
            // nothing.
            if (!p.a(userPurchaseLegacyResponse.subscriptionStatus, null) || output.C(serialDescriptor, 6)) {
                output.p(serialDescriptor, 6, UserPurchase.SubscriptionStatus.$serializer.INSTANCE, userPurchaseLegacyResponse.subscriptionStatus);
            }
            // The same rule applies with the default 0.0. For example, autoResumeMs = 0.0 is
            // normally left out, and reading the result back yields 0.0 again.
            if (!p.a(userPurchaseLegacyResponse.autoResumeMs, 0.0) || output.C(serialDescriptor, 7)) {
                output.p(serialDescriptor, 7, r.b, userPurchaseLegacyResponse.autoResumeMs);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(j_2 marker) {
                this();
            }

            public final KSerializer<UserPurchaseLegacyResponse> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Bits of seenFields by index: 1 is_trial_period, 2 original_transaction_id, 4 product_id,
         * 8 transaction_id, 16 expires_date_ms, 32 bundle_id, 64 sub_status, 128 auto_resume_ms.
         * The checks nest in index order, so only the first missing required key is reported. For
         * example, 27 (1+2+8+16) lacks both 4 and 32 but throws for "product_id". With 63, all
         * required keys are present and the two optional ones take their defaults.
         */
        public UserPurchaseLegacyResponse(int seenFields, Boolean isTrialPeriod, String originalTransactionId, String productId, String transactionId, Double expiresDateMs, String bundleId, UserPurchase.SubscriptionStatus subscriptionStatus, Double autoResumeMs, q serializationMarker) {
            if ((seenFields & 1) != 0) {
                // A required key only has to be present. A null read for it is stored as is.
                this.isTrialPeriod = isTrialPeriod;
                if ((seenFields & 2) != 0) {
                    this.originalTransactionId = originalTransactionId;
                    if ((seenFields & 4) != 0) {
                        this.productId = productId;
                        if ((seenFields & 8) != 0) {
                            this.transactionId = transactionId;
                            if ((seenFields & 16) != 0) {
                                this.expiresDateMs = expiresDateMs;
                                if ((seenFields & 32) != 0) {
                                    this.bundleId = bundleId;
                                    if ((seenFields & 64) != 0) {
                                        this.subscriptionStatus = subscriptionStatus;
                                    } else {
                                        this.subscriptionStatus = null;
                                    }
                                    if ((seenFields & 128) != 0) {
                                        this.autoResumeMs = autoResumeMs;
                                    } else {
                                        this.autoResumeMs = Double.valueOf(0.0d);
                                    }
                                } else {
                                    throw new MissingFieldException("bundle_id");
                                }
                            } else {
                                throw new MissingFieldException("expires_date_ms");
                            }
                        } else {
                            throw new MissingFieldException("transaction_id");
                        }
                    } else {
                        throw new MissingFieldException("product_id");
                    }
                } else {
                    throw new MissingFieldException("original_transaction_id");
                }
            } else {
                throw new MissingFieldException("is_trial_period");
            }
        }

        public final Double getAutoResumeMs() {
            return this.autoResumeMs;
        }

        public final String getBundleId() {
            return this.bundleId;
        }

        public final Double getExpiresDateMs() {
            return this.expiresDateMs;
        }

        public final String getOriginalTransactionId() {
            return this.originalTransactionId;
        }

        public final String getProductId() {
            return this.productId;
        }

        public final UserPurchase.SubscriptionStatus getSubscriptionStatus() {
            return this.subscriptionStatus;
        }

        public final String getTransactionId() {
            return this.transactionId;
        }

        public final Boolean isTrialPeriod() {
            return this.isTrialPeriod;
        }

        public static final class $serializer implements x<UserPurchaseLegacyResponse> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                // The count of 8 must match the eight names added below and the indices used in
                // writeSelf and deserialize. The last two, flagged true, are the elements the
                // constructor fills with defaults when absent.
                f1 descriptor = new f1("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.UserPurchaseLegacyResponse", $serializer, 8);
                descriptor.i("is_trial_period", false);
                descriptor.i("original_transaction_id", false);
                descriptor.i("product_id", false);
                descriptor.i("transaction_id", false);
                descriptor.i("expires_date_ms", false);
                descriptor.i("bundle_id", false);
                // The key differs from the property name subscriptionStatus.
                descriptor.i("sub_status", true);
                descriptor.i("auto_resume_ms", true);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                i_2 booleanSerializer = i_2.b;
                k1 stringSerializer = k1.b;
                r doubleSerializer = r.b;
                // Array order follows element indices 0 to 7. Index 2 takes stringSerializer
                // directly while the others are passed through w0.a, matching the separate
                // output.s / input.t path used for product_id.
                return new KSerializer[]{w0.a(booleanSerializer), w0.a(stringSerializer), stringSerializer, w0.a(stringSerializer), w0.a(doubleSerializer), w0.a(stringSerializer), w0.a(UserPurchase.SubscriptionStatus.$serializer.INSTANCE), w0.a(doubleSerializer)};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public UserPurchaseLegacyResponse deserialize(Decoder decoder) {
                Boolean isTrialPeriod;
                String originalTransactionId;
                String productId;
                String transactionId;
                Double expiresDateMs;
                String bundleId;
                UserPurchase.SubscriptionStatus subscriptionStatus;
                Double autoResumeMs;
                int seenFields;
                p.c(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.a input = decoder.a(descriptor);
                if (input.l()) {
                    isTrialPeriod = (Boolean) input.e(descriptor, 0, i_2.b);
                    originalTransactionId = (String) input.e(descriptor, 1, k1.b);
                    // product_id is read through input.t without a serializer, here and in the
                    // loop below.
                    productId = input.t(descriptor, 2);
                    transactionId = (String) input.e(descriptor, 3, k1.b);
                    expiresDateMs = (Double) input.e(descriptor, 4, r.b);
                    bundleId = (String) input.e(descriptor, 5, k1.b);
                    subscriptionStatus = (UserPurchase.SubscriptionStatus) input.e(descriptor, 6, UserPurchase.SubscriptionStatus.$serializer.INSTANCE);
                    autoResumeMs = (Double) input.e(descriptor, 7, r.b);
                    seenFields = Integer.MAX_VALUE;
                } else {
                    isTrialPeriod = null;
                    originalTransactionId = null;
                    productId = null;
                    transactionId = null;
                    expiresDateMs = null;
                    bundleId = null;
                    subscriptionStatus = null;
                    autoResumeMs = null;
                    seenFields = 0;
                    boolean reading = true;
                    while (reading) {
                        int index = input.h(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                // On a repeated key, input.I receives the value already read,
                                // while a first occurrence uses input.e. The bit test picks
                                // between them.
                                isTrialPeriod = (Boolean) ((seenFields & 1) != 0 ? input.I(descriptor, 0, i_2.b, isTrialPeriod) : input.e(descriptor, 0, i_2.b));
                                seenFields |= 1;
                                break;
                            case 1:
                                originalTransactionId = (String) ((seenFields & 2) != 0 ? input.I(descriptor, 1, k1.b, originalTransactionId) : input.e(descriptor, 1, k1.b));
                                seenFields |= 2;
                                break;
                            case 2:
                                // Unlike every other case, a repeated product_id simply replaces
                                // the earlier value; there is no branch that passes the previous
                                // one.
                                productId = input.t(descriptor, 2);
                                seenFields |= 4;
                                break;
                            case 3:
                                transactionId = (String) ((seenFields & 8) != 0 ? input.I(descriptor, 3, k1.b, transactionId) : input.e(descriptor, 3, k1.b));
                                seenFields |= 8;
                                break;
                            case 4:
                                expiresDateMs = (Double) ((seenFields & 16) != 0 ? input.I(descriptor, 4, r.b, expiresDateMs) : input.e(descriptor, 4, r.b));
                                seenFields |= 16;
                                break;
                            case 5:
                                bundleId = (String) ((seenFields & 32) != 0 ? input.I(descriptor, 5, k1.b, bundleId) : input.e(descriptor, 5, k1.b));
                                seenFields |= 32;
                                break;
                            case 6:
                                subscriptionStatus = (UserPurchase.SubscriptionStatus) ((seenFields & 64) != 0 ? input.I(descriptor, 6, UserPurchase.SubscriptionStatus.$serializer.INSTANCE, subscriptionStatus) : input.e(descriptor, 6, UserPurchase.SubscriptionStatus.$serializer.INSTANCE));
                                seenFields |= 64;
                                break;
                            case 7:
                                autoResumeMs = (Double) ((seenFields & 128) != 0 ? input.I(descriptor, 7, r.b, autoResumeMs) : input.e(descriptor, 7, r.b));
                                seenFields |= 128;
                                break;
                            default:
                                // An index outside 0 to 7 fails the whole decode with
                                // UnknownFieldException.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.c(descriptor);
                // Slots that were never read are still null here. The constructor turns missing
                // optional ones into their defaults and throws for missing required ones.
                return new UserPurchaseLegacyResponse(seenFields, isTrialPeriod, originalTransactionId, productId, transactionId, expiresDateMs, bundleId, subscriptionStatus, autoResumeMs, null);
            }

            @Override
            public void serialize(Encoder encoder, UserPurchaseLegacyResponse userPurchaseLegacyResponse) {
                p.c(encoder, "encoder");
                p.c(userPurchaseLegacyResponse, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.b output = encoder.a(descriptor);
                UserPurchaseLegacyResponse.writeSelf(userPurchaseLegacyResponse, output, descriptor);
                output.c(descriptor);
            }

            @Override
            public UserPurchaseLegacyResponse patch(Decoder decoder, UserPurchaseLegacyResponse old) {
                p.c(decoder, "decoder");
                p.c(old, "old");
                x.a.a(this, decoder, old);
                throw null;
            }
        }

        /**
         * Compares all eight fields. hashCode combines the same eight, so equal objects always
         * hash equally; change both together.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof UserPurchaseLegacyResponse) {
                    UserPurchaseLegacyResponse userPurchaseLegacyResponse = (UserPurchaseLegacyResponse) obj;
                    if (p.a(this.isTrialPeriod, userPurchaseLegacyResponse.isTrialPeriod) && p.a(this.originalTransactionId, userPurchaseLegacyResponse.originalTransactionId) && p.a(this.productId, userPurchaseLegacyResponse.productId) && p.a(this.transactionId, userPurchaseLegacyResponse.transactionId) && p.a(this.expiresDateMs, userPurchaseLegacyResponse.expiresDateMs) && p.a(this.bundleId, userPurchaseLegacyResponse.bundleId) && p.a(this.subscriptionStatus, userPurchaseLegacyResponse.subscriptionStatus) && p.a(this.autoResumeMs, userPurchaseLegacyResponse.autoResumeMs)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The result is (...((h0*31 + h1)*31 + h2)...)*31 + h7, with 0 for every null field.
            // With only isTrialPeriod set to TRUE (hash 1231), the result is 1231 * 31^7. int
            // overflow wraps silently, which is acceptable for a hash.
            Boolean isTrialPeriod = this.isTrialPeriod;
            int autoResumeHash = 0;
            int result = (isTrialPeriod != null ? isTrialPeriod.hashCode() : 0) * 31;
            String originalTransactionId = this.originalTransactionId;
            result = (result + (originalTransactionId != null ? originalTransactionId.hashCode() : 0)) * 31;
            String productId = this.productId;
            result = (result + (productId != null ? productId.hashCode() : 0)) * 31;
            String transactionId = this.transactionId;
            result = (result + (transactionId != null ? transactionId.hashCode() : 0)) * 31;
            Double expiresDateMs = this.expiresDateMs;
            result = (result + (expiresDateMs != null ? expiresDateMs.hashCode() : 0)) * 31;
            String bundleId = this.bundleId;
            result = (result + (bundleId != null ? bundleId.hashCode() : 0)) * 31;
            UserPurchase.SubscriptionStatus subscriptionStatus = this.subscriptionStatus;
            result = (result + (subscriptionStatus != null ? subscriptionStatus.hashCode() : 0)) * 31;
            Double autoResumeMs = this.autoResumeMs;
            if (autoResumeMs != null) {
                autoResumeHash = autoResumeMs.hashCode();
            }
            return result + autoResumeHash;
        }

        @Override
        public String toString() {
            // Prints property names, not the JSON keys used on the wire.
            return "UserPurchaseLegacyResponse(isTrialPeriod=" + this.isTrialPeriod + ", originalTransactionId=" + this.originalTransactionId + ", productId=" + this.productId + ", transactionId=" + this.transactionId + ", expiresDateMs=" + this.expiresDateMs + ", bundleId=" + this.bundleId + ", subscriptionStatus=" + this.subscriptionStatus + ", autoResumeMs=" + this.autoResumeMs + ")";
        }
    }
}
