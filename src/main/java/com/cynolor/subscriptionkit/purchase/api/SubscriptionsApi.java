/*
 * Declares the Retrofit endpoints that post purchase receipts for verification, and the
 * kotlinx.serialization classes that carry the request and the two reply shapes. A caller builds a
 * VerifyBody from its receipts and passes it to verify or verifyGoogleLegacy. Both methods post to
 * the same path and expect either a VerifyResponse or a VerifyGoogleLegacyResponse. Each data
 * class pairs a static writeSelf with a nested $serializer singleton, which holds the descriptor
 * and does the reading and writing, and a Companion whose serializer() hands that singleton out.
 * Decoding records which elements arrived in an int bitmask. The mask-taking constructor then
 * throws MissingFieldException for an absent required element, or fills in the default for an
 * absent optional one.
 */
package com.cynolor.subscriptionkit.purchase.api;

import com.cynolor.subscriptionkit.purchase.Receipt;
import com.cynolor.subscriptionkit.user.UserPurchase;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.SerializationConstructorMarker;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.NullableSerializerKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds a client from these annotations. Each method sends an HTTP POST to the same
 * verification path with the body serialized from VerifyBody, and the two String arguments become
 * the IDFA and adjust_id request headers. The trailing Continuation makes each method a Kotlin
 * suspend function, so the Object return is either the decoded reply or the coroutine suspension
 * marker. The two methods differ only in the reply type they expect. Retrofit leaves out a header
 * whose value is null, so a null advertisingIdOrNull sends no IDFA header.
 */
public interface SubscriptionsApi {
    /**
     * Verifies the given receipts and returns the resulting licenses.
     */
    @POST("/accounts/v4/subscriptions/verify/android")
    Object verify(@retrofit2.http.Body VerifyBody body, @Header("IDFA") String advertisingIdOrNull, @Header("adjust_id") String adjustId, Continuation<? super VerifyResponse> continuation);

    /**
     * Verifies the given receipts and returns the licenses in the legacy response format.
     */
    @POST("/accounts/v4/subscriptions/verify/android")
    Object verifyGoogleLegacy(@retrofit2.http.Body VerifyBody body, @Header("IDFA") String advertisingIdOrNull, @Header("adjust_id") String adjustId, Continuation<? super VerifyGoogleLegacyResponse> continuation);


    /**
     * Request body for both verify calls, with one required element, receipts. It is written
     * through writeSelf, and it can be read back through $serializer.deserialize, which goes
     * through the mask-taking constructor.
     */
    public static final class VerifyBody {
        /**
         * Created once with a null marker; its serializer() is how callers reach the $serializer
         * singleton.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * Element index 0 of the descriptor, and bit 1 in the seen-field mask.
         */
        private final List<Receipt> receipts;

        /**
         * A null list fails in Intrinsics.checkParameterIsNotNull before anything is stored. An
         * empty list passes and is encoded as an empty list element.
         */
        public VerifyBody(List<? extends Receipt> list) {
            Intrinsics.checkParameterIsNotNull(list, "receipts");
            // The list is stored as given, not copied, so later changes to the caller's list show
            // up in the body that is sent. The cast only widens the generic type and cannot fail
            // at run time, because generics are erased.
            this.receipts = (List<Receipt>) list;
        }

        /**
         * Writes receipts as element 0 into an encoder on which beginStructure has already been
         * called; the caller closes it with endStructure. Each item goes through
         * PolymorphicSerializer for Receipt, so the concrete receipt class is resolved per item at
         * run time rather than fixed here.
         */
        public static final void writeSelf(VerifyBody verifyBody, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
            output.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Receipt.class))), verifyBody.receipts);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Returns the same singleton on every call, so all callers share one descriptor
             * object.
             */
            public final KSerializer<VerifyBody> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Used only by deserialization, with a null marker argument. Bit 1 of seenFields means
         * receipts was read; without it the constructor throws MissingFieldException naming
         * receipts. The sequential path passes Integer.MAX_VALUE, whose low bit is set, so that
         * path always passes this check.
         */
        public VerifyBody(int seenFields, List<? extends Receipt> list, SerializationConstructorMarker serializationMarker) {
            if ((seenFields & 1) != 0) {
                this.receipts = (List<Receipt>) list;
            } else {
                throw new MissingFieldException("receipts");
            }
        }

        /**
         * Singleton serializer for VerifyBody. Its descriptor holds the element names and which of
         * them are optional, and deserialize and serialize use it to map names to indices.
         */
        public static final class $serializer implements GeneratedSerializer<VerifyBody> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                // The descriptor receives this serializer and an element count of 1, and that
                // count must match the number of addElement calls below.
                SerialClassDescImpl descriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.VerifyBody", $serializer, 1);
                // false marks receipts as required, which is why the mask-taking constructor
                // throws when its bit is absent.
                descriptor.addElement("receipts", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // One serializer per element, in index order. It builds the same polymorphic list
                // serializer for Receipt as writeSelf and deserialize, and all three must change
                // together.
                return new KSerializer[]{new ArrayListSerializer(new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Receipt.class)))};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                // Returns the descriptor built in the static block; the encode and decode calls
                // below pass this same object.
                return $$serialDesc;
            }

            @Override
            public VerifyBody deserialize(Decoder decoder) {
                List list;
                int seenFields;
                // A null decoder fails here, before any structure is opened.
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(descriptor);
                // When the decoder reports that elements come in declared order, the single
                // element is read directly at index 0. seenFields is then set to
                // Integer.MAX_VALUE, so every presence bit is on.
                if (input.decodeSequentially()) {
                    list = (List) input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Receipt.class))));
                    seenFields = Integer.MAX_VALUE;
                } else {
                    // Otherwise elements arrive keyed. readFields starts at 0 and readList at
                    // null, and the loop asks for the next element index until -1 marks the end of
                    // the structure.
                    int readFields = 0;
                    List readList = null;
                    while (true) {
                        int index = input.decodeElementIndex(descriptor);
                        if (index == -1) {
                            break;
                        } else if (index == 0) {
                            ArrayListSerializer listSerializer = new ArrayListSerializer(new kotlinx.serialization.PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Receipt.class)));
                            // A repeated "receipts" key goes through updateSerializableElement with the list already
                            // read, instead of starting over. Bit 1 tells a first read from a
                            // repeat.
                            readList = (List) ((readFields & 1) != 0 ? input.updateSerializableElement(descriptor, 0, listSerializer, readList) : input.decodeSerializableElement(descriptor, 0, listSerializer));
                            readFields |= 1;
                        } else {
                            // Any index other than 0 or -1 is an element the descriptor does not
                            // know, and decoding stops with UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                    }
                    // If receipts never appeared, list stays null and bit 1 stays clear, so the
                    // constructor throws MissingFieldException rather than returning a body with a
                    // null list.
                    list = readList;
                    seenFields = readFields;
                }
                // Closes the structure opened by beginStructure. It runs after both branches but is
                // skipped if an exception was thrown above.
                input.endStructure(descriptor);
                // The mask alone decides whether construction succeeds; the null argument fills
                // the SerializationConstructorMarker slot.
                return new VerifyBody(seenFields, list, null);
            }

            @Override
            public void serialize(Encoder encoder, VerifyBody verifyBody) {
                // Both arguments are checked for null before the structure is opened.
                Intrinsics.checkParameterIsNotNull(encoder, "encoder");
                Intrinsics.checkParameterIsNotNull(verifyBody, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(descriptor);
                // writeSelf must run between beginStructure and endStructure, so the element is written
                // inside the opened structure.
                VerifyBody.writeSelf(verifyBody, output, descriptor);
                // Pairs with beginStructure above on the same descriptor.
                output.endStructure(descriptor);
            }

            @Override
            public VerifyBody patch(Decoder decoder, VerifyBody old) {
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                Intrinsics.checkParameterIsNotNull(old, "old");
                GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }
        }
    }

    /**
     * Reply of verify, with one required element, licenses, whose items are read and written
     * through UserPurchase.Serializer.INSTANCE. Its only constructor takes the seen-field mask, so
     * instances come from decoding.
     */
    public static final class VerifyResponse {
        public static final Companion Companion = new Companion(null);
        private final List<UserPurchase> licenses;

        /**
         * Returns the stored list itself, not a copy.
         */
        public final List<UserPurchase> getLicenses() {
            return this.licenses;
        }

        /**
         * Same contract as VerifyBody.writeSelf: the structure must already be open, and licenses
         * goes in as element 0.
         */
        public static final void writeSelf(VerifyResponse verifyResponse, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
            output.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(UserPurchase.Serializer.INSTANCE), verifyResponse.licenses);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer<VerifyResponse> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Bit 1 of seenFields means licenses was read; without it the constructor throws
         * MissingFieldException naming licenses. The list is stored as decoded, and an empty list
         * is accepted.
         */
        public VerifyResponse(int seenFields, List<UserPurchase> list, SerializationConstructorMarker serializationMarker) {
            if ((seenFields & 1) != 0) {
                this.licenses = list;
            } else {
                throw new MissingFieldException("licenses");
            }
        }

        /**
         * Serializer singleton for VerifyResponse. It follows the same steps as
         * VerifyBody.$serializer and differs only in the element name and the item serializer.
         */
        public static final class $serializer implements GeneratedSerializer<VerifyResponse> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                // Element count 1 with licenses required (false), so a reply without a licenses
                // key fails to decode.
                SerialClassDescImpl descriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.VerifyResponse", $serializer, 1);
                descriptor.addElement("licenses", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Index 0 only. It must use the same item serializer as writeSelf and deserialize.
                return new KSerializer[]{new ArrayListSerializer(UserPurchase.Serializer.INSTANCE)};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public VerifyResponse deserialize(Decoder decoder) {
                List list;
                int seenFields;
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(descriptor);
                // Sequential path: reads licenses at index 0 and marks every bit as seen with
                // Integer.MAX_VALUE.
                if (input.decodeSequentially()) {
                    list = (List) input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(UserPurchase.Serializer.INSTANCE));
                    seenFields = Integer.MAX_VALUE;
                } else {
                    int readFields = 0;
                    List readList = null;
                    while (true) {
                        int index = input.decodeElementIndex(descriptor);
                        if (index == -1) {
                            break;
                        } else if (index == 0) {
                            ArrayListSerializer listSerializer = new ArrayListSerializer(UserPurchase.Serializer.INSTANCE);
                            // A repeated licenses key goes through updateSerializableElement with
                            // the list from the first read. Bit 1 picks which of the two calls
                            // runs.
                            readList = (List) ((readFields & 1) != 0 ? input.updateSerializableElement(descriptor, 0, listSerializer, readList) : input.decodeSerializableElement(descriptor, 0, listSerializer));
                            readFields |= 1;
                        } else {
                            // An unknown index stops decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                    }
                    // A reply with no licenses key leaves readList null and the mask at 0, and the
                    // constructor turns that into MissingFieldException.
                    list = readList;
                    seenFields = readFields;
                }
                // The structure is closed before construction, so a missing-field error is raised
                // only after the whole object has been read.
                input.endStructure(descriptor);
                return new VerifyResponse(seenFields, list, null);
            }

            @Override
            public void serialize(Encoder encoder, VerifyResponse verifyResponse) {
                Intrinsics.checkParameterIsNotNull(encoder, "encoder");
                Intrinsics.checkParameterIsNotNull(verifyResponse, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(descriptor);
                // writeSelf runs inside the structure opened above.
                VerifyResponse.writeSelf(verifyResponse, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public VerifyResponse patch(Decoder decoder, VerifyResponse old) {
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                Intrinsics.checkParameterIsNotNull(old, "old");
                GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }
        }
    }

    /**
     * Reply of verifyGoogleLegacy. It has the same single required licenses element as
     * VerifyResponse, but each item is a UserPurchaseLegacyResponse read and written through that
     * class's $serializer.
     */
    public static final class VerifyGoogleLegacyResponse {
        public static final Companion Companion = new Companion(null);
        private final List<UserPurchaseLegacyResponse> licenses;

        public final List<UserPurchaseLegacyResponse> getLicenses() {
            return this.licenses;
        }

        public static final void writeSelf(VerifyGoogleLegacyResponse verifyGoogleLegacyResponse, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
            // Items go through UserPurchaseLegacyResponse.$serializer.INSTANCE, so each entry's
            // own required and optional rules apply inside the list.
            output.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(UserPurchaseLegacyResponse.$serializer.INSTANCE), verifyGoogleLegacyResponse.licenses);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final KSerializer<VerifyGoogleLegacyResponse> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Bit 1 is licenses; a missing key throws MissingFieldException naming licenses.
         */
        public VerifyGoogleLegacyResponse(int seenFields, List<UserPurchaseLegacyResponse> list, SerializationConstructorMarker serializationMarker) {
            if ((seenFields & 1) != 0) {
                this.licenses = list;
            } else {
                throw new MissingFieldException("licenses");
            }
        }

        public static final class $serializer implements GeneratedSerializer<VerifyGoogleLegacyResponse> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                // One required element, named licenses.
                SerialClassDescImpl descriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.VerifyGoogleLegacyResponse", $serializer, 1);
                descriptor.addElement("licenses", false);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Must use the same item serializer as writeSelf and deserialize.
                return new KSerializer[]{new ArrayListSerializer(UserPurchaseLegacyResponse.$serializer.INSTANCE)};
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            @Override
            public VerifyGoogleLegacyResponse deserialize(Decoder decoder) {
                List list;
                int seenFields;
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(descriptor);
                // Sequential path: reads index 0 directly and sets every mask bit.
                if (input.decodeSequentially()) {
                    list = (List) input.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(UserPurchaseLegacyResponse.$serializer.INSTANCE));
                    seenFields = Integer.MAX_VALUE;
                } else {
                    int readFields = 0;
                    List readList = null;
                    while (true) {
                        int index = input.decodeElementIndex(descriptor);
                        if (index == -1) {
                            break;
                        } else if (index == 0) {
                            ArrayListSerializer listSerializer = new ArrayListSerializer(UserPurchaseLegacyResponse.$serializer.INSTANCE);
                            // A repeated licenses key is read through updateSerializableElement
                            // with the earlier list. Bit 1 picks the call.
                            readList = (List) ((readFields & 1) != 0 ? input.updateSerializableElement(descriptor, 0, listSerializer, readList) : input.decodeSerializableElement(descriptor, 0, listSerializer));
                            readFields |= 1;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    // No licenses key leaves the list null and the mask at 0, so construction
                    // throws MissingFieldException.
                    list = readList;
                    seenFields = readFields;
                }
                // Closed before the constructor checks the mask.
                input.endStructure(descriptor);
                return new VerifyGoogleLegacyResponse(seenFields, list, null);
            }

            @Override
            public void serialize(Encoder encoder, VerifyGoogleLegacyResponse verifyGoogleLegacyResponse) {
                Intrinsics.checkParameterIsNotNull(encoder, "encoder");
                Intrinsics.checkParameterIsNotNull(verifyGoogleLegacyResponse, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(descriptor);
                // Written between beginStructure and endStructure on the same descriptor.
                VerifyGoogleLegacyResponse.writeSelf(verifyGoogleLegacyResponse, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public VerifyGoogleLegacyResponse patch(Decoder decoder, VerifyGoogleLegacyResponse old) {
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                Intrinsics.checkParameterIsNotNull(old, "old");
                GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }
        }
    }

    /**
     * One license entry in the legacy reply, with eight elements at indices 0 to 7 whose serial
     * names run from is_trial_period to auto_resume_ms. The first six are required and the last
     * two optional. Required does not mean non-null: every element except product_id is read
     * through a nullable serializer and may hold null. Instances come only from the mask-taking
     * constructor.
     */
    public static final class UserPurchaseLegacyResponse {
        public static final Companion Companion = new Companion(null);
        /**
         * Index 7, auto_resume_ms, optional. It is 0.0 when the key is absent, and writeSelf skips
         * it at that value unless the encoder asks for defaults.
         */
        private final Double autoResumeMs;
        /**
         * Index 5, bundle_id, required but may be null.
         */
        private final String bundleId;
        /**
         * Index 4, expires_date_ms, required but may be null.
         */
        private final Double expiresDateMs;
        /**
         * Index 0, is_trial_period, required; the Boolean may be null.
         */
        private final Boolean isTrialPeriod;
        /**
         * Index 1, original_transaction_id, required but may be null.
         */
        private final String originalTransactionId;
        /**
         * Index 2, product_id, required and read as a plain string element rather than through a
         * nullable serializer.
         */
        private final String productId;
        /**
         * Index 6, sub_status, optional; null when the key is absent.
         */
        private final UserPurchase.SubscriptionStatus subscriptionStatus;
        /**
         * Index 3, transaction_id, required but may be null.
         */
        private final String transactionId;

        /**
         * Writes the elements in index order. Only product_id (index 2) goes through encodeStringElement
         * without a serializer argument. Keep this in step with childSerializers and deserialize
         * if its type changes.
         */
        public static final void writeSelf(UserPurchaseLegacyResponse userPurchaseLegacyResponse, kotlinx.serialization.CompositeEncoder output, SerialDescriptor serialDescriptor) {
            // Indices 0 to 5 are written every time, null values included, so a decoder sees all
            // six required keys.
            output.encodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, userPurchaseLegacyResponse.isTrialPeriod);
            output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, userPurchaseLegacyResponse.originalTransactionId);
            output.encodeStringElement(serialDescriptor, 2, userPurchaseLegacyResponse.productId);
            output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, userPurchaseLegacyResponse.transactionId);
            output.encodeNullableSerializableElement(serialDescriptor, 4, DoubleSerializer.INSTANCE, userPurchaseLegacyResponse.expiresDateMs);
            output.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, userPurchaseLegacyResponse.bundleId);
            // sub_status is written only when it is not null, or when output.shouldEncodeElementDefault(descriptor, 6)
            // returns true. A missing sub_status decodes back to null, so skipping it loses
            // nothing.
            if (!Intrinsics.areEqual(userPurchaseLegacyResponse.subscriptionStatus, null) || output.shouldEncodeElementDefault(serialDescriptor, 6)) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, UserPurchase.SubscriptionStatus.Serializer.INSTANCE, userPurchaseLegacyResponse.subscriptionStatus);
            }
            // auto_resume_ms is skipped only when it equals 0.0, the value the constructor fills
            // in for an absent key, so the round trip keeps the value. Intrinsics.areEqual
            // compares boxed Doubles with equals. A null autoResumeMs is therefore written as
            // null, and -0.0 does not count as the default and is written.
            if (!Intrinsics.areEqual(userPurchaseLegacyResponse.autoResumeMs, 0.0) || output.shouldEncodeElementDefault(serialDescriptor, 7)) {
                output.encodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, userPurchaseLegacyResponse.autoResumeMs);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Returns $serializer.INSTANCE, the same singleton that VerifyGoogleLegacyResponse
             * uses for its items.
             */
            public final KSerializer<UserPurchaseLegacyResponse> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Presence bits are checked in index order, each nested inside the previous one, so the
         * error names the first missing required element. With mask 59 (binary 111011), bit 4 for
         * product_id is clear, and MissingFieldException names product_id even though later bits
         * are set. Bits 64 and 128 only choose between the read value and the default. With mask
         * 63, all six required values are stored, sub_status becomes null and auto_resume_ms
         * becomes 0.0.
         */
        public UserPurchaseLegacyResponse(int seenFields, Boolean isTrialPeriod, String originalTransactionId, String productId, String transactionId, Double expiresDateMs, String bundleId, UserPurchase.SubscriptionStatus subscriptionStatus, Double autoResumeMs, SerializationConstructorMarker serializationMarker) {
            if ((seenFields & 1) != 0) {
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
                                        // An absent sub_status becomes null, the same value
                                        // writeSelf leaves out.
                                        this.subscriptionStatus = null;
                                    }
                                    if ((seenFields & 128) != 0) {
                                        this.autoResumeMs = autoResumeMs;
                                    } else {
                                        // An absent auto_resume_ms becomes 0.0, not null. An
                                        // explicit null in the input sets bit 128 and so stays
                                        // null.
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

        /**
         * Null only when the input held an explicit null; an absent key gives 0.0.
         */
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

        /**
         * Returns the nullable Boolean as decoded, so callers must handle null.
         */
        public final Boolean isTrialPeriod() {
            return this.isTrialPeriod;
        }

        /**
         * Serializer singleton for one legacy license entry. Element indices 0 to 7 line up one to
         * one with mask bits 1 to 128, and writeSelf, childSerializers, deserialize and the
         * constructor all depend on that order.
         */
        public static final class $serializer implements GeneratedSerializer<UserPurchaseLegacyResponse> {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor $$serialDesc;

            static {
                $serializer $serializer = new $serializer();
                INSTANCE = $serializer;
                // Element count 8 must match the eight addElement calls. The order of those calls
                // fixes the index each name gets from decodeElementIndex and the order in which
                // writeSelf writes.
                SerialClassDescImpl descriptor = new SerialClassDescImpl("com.cynolor.subscriptionkit.purchase.api.SubscriptionsApi.UserPurchaseLegacyResponse", $serializer, 8);
                descriptor.addElement("is_trial_period", false);
                descriptor.addElement("original_transaction_id", false);
                descriptor.addElement("product_id", false);
                descriptor.addElement("transaction_id", false);
                descriptor.addElement("expires_date_ms", false);
                descriptor.addElement("bundle_id", false);
                // true marks sub_status and auto_resume_ms as optional. These are the two elements
                // the constructor defaults instead of throwing for.
                descriptor.addElement("sub_status", true);
                descriptor.addElement("auto_resume_ms", true);
                $$serialDesc = descriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                // Array order follows element indices 0 to 7. Index 2 takes stringSerializer
                // directly while the others are passed through NullableSerializerKt.makeNullable, matching the separate
                // encodeStringElement / decodeStringElement path used for product_id.
                return new KSerializer[]{NullableSerializerKt.makeNullable(booleanSerializer), NullableSerializerKt.makeNullable(stringSerializer), stringSerializer, NullableSerializerKt.makeNullable(stringSerializer), NullableSerializerKt.makeNullable(doubleSerializer), NullableSerializerKt.makeNullable(stringSerializer), NullableSerializerKt.makeNullable(UserPurchase.SubscriptionStatus.Serializer.INSTANCE), NullableSerializerKt.makeNullable(doubleSerializer)};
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
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeDecoder input = decoder.beginStructure(descriptor);
                // Sequential path: reads all eight elements in index order and sets every mask
                // bit, so the constructor keeps each read value and never applies a default.
                if (input.decodeSequentially()) {
                    isTrialPeriod = (Boolean) input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE);
                    originalTransactionId = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE);
                    // product_id is read through decodeStringElement without a serializer, here and in the
                    // loop below.
                    productId = input.decodeStringElement(descriptor, 2);
                    transactionId = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE);
                    expiresDateMs = (Double) input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE);
                    bundleId = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE);
                    subscriptionStatus = (UserPurchase.SubscriptionStatus) input.decodeNullableSerializableElement(descriptor, 6, UserPurchase.SubscriptionStatus.Serializer.INSTANCE);
                    autoResumeMs = (Double) input.decodeNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE);
                    seenFields = Integer.MAX_VALUE;
                } else {
                    // Keyed path: every value starts as null and the mask as 0. A key that never
                    // arrives stays null here, and the constructor either rejects it or defaults
                    // it according to its bit.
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
                        // Gives the index of the next key in the input, or -1 at the end of the
                        // structure.
                        int index = input.decodeElementIndex(descriptor);
                        switch (index) {
                            case -1:
                                reading = false;
                                break;
                            case 0:
                                // On a repeated key, updateNullableSerializableElement receives the value already read,
                                // while a first occurrence uses decodeNullableSerializableElement. The bit test picks
                                // between them.
                                isTrialPeriod = (Boolean) ((seenFields & 1) != 0 ? input.updateNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, isTrialPeriod) : input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE));
                                seenFields |= 1;
                                break;
                            case 1:
                                originalTransactionId = (String) ((seenFields & 2) != 0 ? input.updateNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, originalTransactionId) : input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE));
                                seenFields |= 2;
                                break;
                            case 2:
                                // A repeated product_id simply replaces the earlier value; this
                                // element never goes through an update call.
                                productId = input.decodeStringElement(descriptor, 2);
                                seenFields |= 4;
                                break;
                            case 3:
                                transactionId = (String) ((seenFields & 8) != 0 ? input.updateNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, transactionId) : input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE));
                                seenFields |= 8;
                                break;
                            case 4:
                                expiresDateMs = (Double) ((seenFields & 16) != 0 ? input.updateNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE, expiresDateMs) : input.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer.INSTANCE));
                                seenFields |= 16;
                                break;
                            case 5:
                                bundleId = (String) ((seenFields & 32) != 0 ? input.updateNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, bundleId) : input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE));
                                seenFields |= 32;
                                break;
                            case 6:
                                subscriptionStatus = (UserPurchase.SubscriptionStatus) ((seenFields & 64) != 0 ? input.updateNullableSerializableElement(descriptor, 6, UserPurchase.SubscriptionStatus.Serializer.INSTANCE, subscriptionStatus) : input.decodeNullableSerializableElement(descriptor, 6, UserPurchase.SubscriptionStatus.Serializer.INSTANCE));
                                seenFields |= 64;
                                break;
                            case 7:
                                // An explicit null for auto_resume_ms still sets bit 128, so the
                                // constructor keeps null instead of substituting 0.0.
                                autoResumeMs = (Double) ((seenFields & 128) != 0 ? input.updateNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE, autoResumeMs) : input.decodeNullableSerializableElement(descriptor, 7, DoubleSerializer.INSTANCE));
                                seenFields |= 128;
                                break;
                            default:
                                // Indices outside 0 to 7 raise UnknownFieldException.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
                input.endStructure(descriptor);
                // The mask is checked only here, after endStructure, so a missing required element
                // is reported once the whole entry has been read.
                return new UserPurchaseLegacyResponse(seenFields, isTrialPeriod, originalTransactionId, productId, transactionId, expiresDateMs, bundleId, subscriptionStatus, autoResumeMs, null);
            }

            @Override
            public void serialize(Encoder encoder, UserPurchaseLegacyResponse userPurchaseLegacyResponse) {
                Intrinsics.checkParameterIsNotNull(encoder, "encoder");
                Intrinsics.checkParameterIsNotNull(userPurchaseLegacyResponse, "value");
                SerialDescriptor descriptor = getDescriptor();
                kotlinx.serialization.CompositeEncoder output = encoder.beginStructure(descriptor);
                UserPurchaseLegacyResponse.writeSelf(userPurchaseLegacyResponse, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public UserPurchaseLegacyResponse patch(Decoder decoder, UserPurchaseLegacyResponse old) {
                Intrinsics.checkParameterIsNotNull(decoder, "decoder");
                Intrinsics.checkParameterIsNotNull(old, "old");
                GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }
        }

        /**
         * Two entries are equal when the other object is a UserPurchaseLegacyResponse and all
         * eight fields match under Intrinsics.areEqual. That treats two nulls as equal and
         * otherwise uses equals, so for the Double fields NaN equals NaN while 0.0 and -0.0
         * differ.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof UserPurchaseLegacyResponse) {
                    UserPurchaseLegacyResponse userPurchaseLegacyResponse = (UserPurchaseLegacyResponse) obj;
                    if (Intrinsics.areEqual(this.isTrialPeriod, userPurchaseLegacyResponse.isTrialPeriod) && Intrinsics.areEqual(this.originalTransactionId, userPurchaseLegacyResponse.originalTransactionId) && Intrinsics.areEqual(this.productId, userPurchaseLegacyResponse.productId) && Intrinsics.areEqual(this.transactionId, userPurchaseLegacyResponse.transactionId) && Intrinsics.areEqual(this.expiresDateMs, userPurchaseLegacyResponse.expiresDateMs) && Intrinsics.areEqual(this.bundleId, userPurchaseLegacyResponse.bundleId) && Intrinsics.areEqual(this.subscriptionStatus, userPurchaseLegacyResponse.subscriptionStatus) && Intrinsics.areEqual(this.autoResumeMs, userPurchaseLegacyResponse.autoResumeMs)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the eight field hashes in declaration order, multiplying by 31 between steps and
         * using 0 for null, so entries equal under equals get equal hashes. Overflow wraps
         * silently. With every field null the result is 0. With only autoResumeMs set, the result
         * is that Double's hashCode, because the last field is added without a final multiply.
         */
        @Override
        public int hashCode() {
            Boolean isTrialPeriod = this.isTrialPeriod;
            // Stays 0 when autoResumeMs is null, so that field then adds nothing.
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
            // Uses the Java field names, not the serial names, and prints null for absent values.
            return "UserPurchaseLegacyResponse(isTrialPeriod=" + this.isTrialPeriod + ", originalTransactionId=" + this.originalTransactionId + ", productId=" + this.productId + ", transactionId=" + this.transactionId + ", expiresDateMs=" + this.expiresDateMs + ", bundleId=" + this.bundleId + ", subscriptionStatus=" + this.subscriptionStatus + ", autoResumeMs=" + this.autoResumeMs + ")";
        }
    }
}
