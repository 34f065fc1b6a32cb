package com.cynolor.subscriptionkit.purchase;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.y.f1;
import kotlinx.serialization.y.k1;

/**
 * Receipt for a Huawei purchase: the purchase token, package name and subscription id, tagged with
 * source HUAWEI. Every serialized element is optional and falls back to the defaults set here.
 */
public final class HuaweiReceipt implements Receipt {

    public static final Companion Companion;

    private final Receipt.Source purchaseSource;

    /**
     * Empty strings are the defaults both for a new object and for elements missing on decoding;
     * write$Self compares against the same values.
     */
    private String token = "";
    private String packageName = "";
    private String subscriptionId = "";

    @Override
    public String getToken() {
        return this.token;
    }

    /**
     * The token is the only field that can be replaced after construction.
     */
    public void setToken(String token) {
        kotlin.v.d.p.c(token, "<set-?>");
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
     * The non-serialization constructors all run this first, so their purchaseSource is always
     * HUAWEI.
     */
    private HuaweiReceipt() {
        this.purchaseSource = Receipt.Source.HUAWEI;
    }

    /**
     * An element equal to its default (HUAWEI or "") is written only when the extra condition
     * holds. Leaving it out loses nothing, because the decoding constructor restores the same
     * default.
     */
    public static final void write$Self(HuaweiReceipt huaweiReceipt, kotlinx.serialization.b output, SerialDescriptor serialDescriptor) {
        kotlin.v.d.p.c(huaweiReceipt, "self");
        kotlin.v.d.p.c(output, "output");
        kotlin.v.d.p.c(serialDescriptor, "serialDesc");
        if (!kotlin.v.d.p.a(huaweiReceipt.getPurchase_source(), Receipt.Source.HUAWEI) || output.C(serialDescriptor, 0)) {
            output.g(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE, huaweiReceipt.getPurchase_source());
        }
        if (!kotlin.v.d.p.a(huaweiReceipt.getToken(), "") || output.C(serialDescriptor, 1)) {
            output.s(serialDescriptor, 1, huaweiReceipt.getToken());
        }
        if (!kotlin.v.d.p.a(huaweiReceipt.packageName, "") || output.C(serialDescriptor, 2)) {
            output.s(serialDescriptor, 2, huaweiReceipt.packageName);
        }
        if (!kotlin.v.d.p.a(huaweiReceipt.subscriptionId, "") || output.C(serialDescriptor, 3)) {
            output.s(serialDescriptor, 3, huaweiReceipt.subscriptionId);
        }
    }

    public static final class $serializer implements kotlinx.serialization.y.x<HuaweiReceipt> {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            f1 classDescriptor = new f1("com.cynolor.subscriptionkit.purchase.HuaweiReceipt", instance, 4);
            // The encoded form uses these serial names ("package", "subscription_id"), not the
            // field names. Renaming a field leaves the format unchanged, but changing a name here
            // changes it.
            classDescriptor.i("purchase_source", true);
            classDescriptor.i("token", true);
            classDescriptor.i("package", true);
            classDescriptor.i("subscription_id", true);
            $$serialDesc = classDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            k1 stringSerializer = k1.b;
            return new KSerializer[]{Receipt.Source.$serializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public void serialize(Encoder encoder, HuaweiReceipt huaweiReceipt) {
            kotlin.v.d.p.c(encoder, "encoder");
            kotlin.v.d.p.c(huaweiReceipt, "value");
            SerialDescriptor serialDescriptor = $$serialDesc;
            kotlinx.serialization.b output = encoder.a(serialDescriptor);
            HuaweiReceipt.write$Self(huaweiReceipt, output, serialDescriptor);
            output.c(serialDescriptor);
        }

        @Override
        public HuaweiReceipt deserialize(Decoder decoder) {
            Receipt.Source source;
            String token;
            String packageName;
            String subscriptionId;
            int presentFields;
            kotlin.v.d.p.c(decoder, "decoder");
            SerialDescriptor serialDescriptor = $$serialDesc;
            kotlinx.serialization.a input = decoder.a(serialDescriptor);
            if (input.l()) {
                source = input.f(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE);
                String tokenElement = input.t(serialDescriptor, 1);
                String packageNameElement = input.t(serialDescriptor, 2);
                token = tokenElement;
                packageName = packageNameElement;
                subscriptionId = input.t(serialDescriptor, 3);
                presentFields = Integer.MAX_VALUE;
            } else {
                Receipt.Source decodedSource = null;
                String decodedToken = null;
                String decodedPackageName = null;
                String decodedSubscriptionId = null;
                boolean reading = true;
                int decodedFields = 0;
                while (reading) {
                    int index = input.h(serialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            decodedSource = (Receipt.Source) ((decodedFields & 1) != 0 ? input.C(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE, decodedSource) : input.f(serialDescriptor, 0, Receipt.Source.$serializer.INSTANCE));
                            decodedFields |= 1;
                        } else if (index == 1) {
                            decodedToken = input.t(serialDescriptor, 1);
                            decodedFields |= 2;
                        } else if (index == 2) {
                            decodedPackageName = input.t(serialDescriptor, 2);
                            decodedFields |= 4;
                        } else if (index == 3) {
                            decodedSubscriptionId = input.t(serialDescriptor, 3);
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
            input.c(serialDescriptor);
            return new HuaweiReceipt(presentFields, source, token, packageName, subscriptionId, null);
        }

        @Override
        public HuaweiReceipt patch(Decoder decoder, HuaweiReceipt huaweiReceipt) {
            kotlin.v.d.p.c(decoder, "decoder");
            kotlin.v.d.p.c(huaweiReceipt, "old");
            kotlinx.serialization.y.x.a.a(this, decoder, huaweiReceipt);
            throw null;
        }

    }

    /**
     * Decoding constructor: bit 1 is source, 2 token, 4 package name, 8 subscription id. A clear
     * bit gives the default instead of failing. For example, presentFields 2 yields HUAWEI, the
     * decoded token and two empty strings.
     */
    public HuaweiReceipt(int presentFields, Receipt.Source source, String token, String packageName, String subscriptionId, kotlinx.serialization.q marker) {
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

        public Companion(kotlin.v.d.j_2 marker) {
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
     * Keeps only the token, package name and subscription id of the purchase. Order id, product
     * id, time and state are not carried over.
     */
    public HuaweiReceipt(HuaweiPurchase huaweiPurchase) {
        this();
        kotlin.v.d.p.c(huaweiPurchase, "purchase");
        setToken(huaweiPurchase.getPurchaseToken());
        this.packageName = huaweiPurchase.getPackageName();
        this.subscriptionId = huaweiPurchase.getSubscriptionId();
    }
    /**
     * Takes the same three values straight from the IAP entity, each checked under its own label
     * first.
     */
    public HuaweiReceipt(InAppPurchaseData inAppPurchaseData) {
        this();
        kotlin.v.d.p.c(inAppPurchaseData, "purchase");
        String purchaseToken = inAppPurchaseData.getPurchaseToken();
        kotlin.v.d.p.b(purchaseToken, "purchase.purchaseToken");
        setToken(purchaseToken);
        String packageName = inAppPurchaseData.getPackageName();
        kotlin.v.d.p.b(packageName, "purchase.packageName");
        this.packageName = packageName;
        String subscriptionId = inAppPurchaseData.getSubscriptionId();
        kotlin.v.d.p.b(subscriptionId, "purchase.subscriptionId");
        this.subscriptionId = subscriptionId;
    }
}
