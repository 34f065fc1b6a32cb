// Stand-in for Google Play Billing's BillingClient (the library is not served here). It plays an
// unpaid Play Store on this device: setup succeeds, subscriptions are listed with prices, nobody
// owns anything and a purchase flow ends USER_CANCELED. Only a test's own call (the *ForTest
// methods) can put a paid purchase in.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    private static final List<Purchase> ownedSubscriptions = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean nextFlowPaid;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        boolean supported = FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature);
        return result(supported ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null);
        }
        List<Purchase> purchases = SkuType.SUBS.equals(skuType) ? new ArrayList<>(ownedSubscriptions) : new ArrayList<>();
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    /** Lists each requested subscription whose id names a month or a year; nothing else is on sale. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        if (SkuType.SUBS.equals(params.getSkuType())) {
            for (String sku : params.getSkusList()) {
                String period = periodOf(sku);
                if (period == null) continue;
                long micros = period.equals("P1Y") ? 39_990_000L : 4_990_000L;
                try {
                    details.add(new SkuDetails(new JSONObject()
                            .put("productId", sku).put("type", SkuType.SUBS)
                            .put("price", String.format(Locale.US, "€%.2f", micros / 1_000_000d))
                            .put("price_amount_micros", micros).put("price_currency_code", "EUR")
                            .put("title", period.equals("P1Y") ? "Pro (yearly)" : "Pro (monthly)")
                            .put("description", "Pro subscription").put("subscriptionPeriod", period).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    /** The purchase screen opens (OK); its outcome reaches the listener later on the main thread. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean paid = nextFlowPaid;
        nextFlowPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                return;
            }
            synchronized (ownedSubscriptions) {
                ownedSubscriptions.removeIf(p -> p.getPurchaseToken().equals(params.getOldSkuPurchaseToken()));
            }
            Purchase purchase = addOwnedPurchaseForTest(context.getPackageName(), params.getSkuDetails().getSku());
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (ownedSubscriptions) {
            for (int i = 0; i < ownedSubscriptions.size(); i++) {
                Purchase purchase = ownedSubscriptions.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    ownedSubscriptions.set(i, withField(purchase, "acknowledged", true));
                    code = BillingResponseCode.OK;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(code, ""));
    }

    /** Test hook: the next purchase flow is paid instead of cancelled. */
    public static void payNextPurchaseForTest() {
        nextFlowPaid = true;
    }

    /** Test hook: the account now owns a paid, not yet acknowledged subscription to sku. */
    public static Purchase addOwnedPurchaseForTest(String packageName, String sku) {
        try {
            Purchase purchase = new Purchase(new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID()).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", true).put("acknowledged", false).toString(), "");
            ownedSubscriptions.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What Play's server knows of a purchase token (asked by the backend stand-in), or null. */
    public static Purchase findOwnedPurchase(String purchaseToken) {
        synchronized (ownedSubscriptions) {
            for (Purchase purchase : ownedSubscriptions) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    /** Test hook: back to an account that owns nothing. */
    public static void resetForTest() {
        ownedSubscriptions.clear();
        nextFlowPaid = false;
    }

    private static String periodOf(String sku) {
        String id = sku.toLowerCase(Locale.ROOT);
        if (id.contains("01y") || id.contains("yearly")) return "P1Y";
        if (id.contains("01m") || id.contains("monthly")) return "P1M";
        return null;
    }

    private static Purchase withField(Purchase purchase, String name, boolean value) {
        try {
            return new Purchase(new JSONObject(purchase.getOriginalJson()).put(name, value).toString(), purchase.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";

        private FeatureType() {
        }
    }
}
