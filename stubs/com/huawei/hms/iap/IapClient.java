// Stand-in for Huawei IAP's IapClient (HMS is not served here). With HMS Core absent (see
// HuaweiApiAvailability) every call fails. Present, it plays an unpaid AppGallery account:
// subscriptions are listed with prices, nothing is owned and a purchase ends cancelled (60000).
// Only a test's own call (the *ForTest methods) can put a paid purchase in.
package com.huawei.hms.iap;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class IapClient {
    private static final List<String> ownedSubscriptions = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean nextPurchasePaid;
    private static volatile String lastIntentProductId;

    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return present() ? Task.forResult(new IsEnvReadyResult(new Status(0, "success", null))) : absent();
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        if (!present()) return absent();
        // Only subscriptions are ever owned here, so other price types list nothing; HMS returns
        // whatever the account owns of that type.
        List<String> data = req.getPriceType() == PriceType.IN_APP_SUBSCRIPTION ? new ArrayList<>(ownedSubscriptions) : new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (String json : data) {
            try {
                items.add(new JSONObject(json).getString("productId"));
            } catch (JSONException e) {
                return Task.forException(e);
            }
        }
        return Task.forResult(new OwnedPurchasesResult(items, data));
    }

    /** Lists each requested subscription whose id names a month or a year. */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        if (!present()) return absent();
        List<ProductInfo> products = new ArrayList<>();
        for (String id : req.getProductIds()) {
            String lower = id.toLowerCase(Locale.ROOT);
            boolean yearly = lower.contains("01y") || lower.contains("yearly");
            if (!yearly && !lower.contains("01m") && !lower.contains("monthly")) continue;
            // An id with 01y or yearly is priced at 39,990,000 micros, shown as €39.99, and any
            // other listed id at 4,990,000 (€4.99); HMS returns the prices configured for the app
            // instead.
            long micros = yearly ? 39_990_000L : 4_990_000L;
            products.add(new ProductInfo(id, req.getPriceType(), String.format(Locale.US, "€%.2f", micros / 1_000_000d),
                    micros, "EUR", yearly ? "Pro (yearly)" : "Pro (monthly)", "Pro subscription"));
        }
        return Task.forResult(new ProductInfoResult(products));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (!present()) return absent();
        lastIntentProductId = req.getProductId();
        PendingIntent checkout = PendingIntent.getActivity(context, 0,
                new Intent("com.huawei.hms.iap.stand_in.CHECKOUT").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        return Task.forResult(new PurchaseIntentResult(new Status(0, "success", checkout)));
    }

    /** The checkout screen's answer: cancelled (60000) unless a test paid this purchase. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        // The intent is never read: the answer depends on payNextPurchaseForTest and the last
        // createPurchaseIntent, whereas HMS reads the checkout's result from the intent. A paid
        // answer clears the flag, so the next parse is cancelled again.
        if (!nextPurchasePaid || lastIntentProductId == null) {
            return new PurchaseResultInfo(60000, "User canceled", null);
        }
        nextPurchasePaid = false;
        return new PurchaseResultInfo(0, "success", addOwnedPurchaseForTest(context.getPackageName(), lastIntentProductId));
    }

    /** Test hook: the next checkout is paid instead of cancelled. */
    public static void payNextPurchaseForTest() {
        nextPurchasePaid = true;
    }

    /** Test hook: the account now owns a valid subscription to productId; returns its JSON. */
    public static String addOwnedPurchaseForTest(String packageName, String productId) {
        long now = System.currentTimeMillis();
        try {
            String json = new JSONObject().put("productId", productId).put("packageName", packageName)
                    .put("purchaseToken", UUID.randomUUID().toString()).put("orderId", UUID.randomUUID().toString())
                    .put("subscriptionId", UUID.randomUUID().toString()).put("purchaseTime", now).put("purchaseState", 0)
                    .put("autoRenewing", true).put("subIsvalid", true).put("numOfPeriods", 1)
                    .put("expirationDate", now + TimeUnit.DAYS.toMillis(productId.contains("01y") ? 365 : 30)).toString();
            ownedSubscriptions.add(json);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the AppGallery server knows of a purchase token (asked by the backend stand-in): its JSON, or null. */
    public static String findOwnedPurchase(String purchaseToken) {
        synchronized (ownedSubscriptions) {
            for (String json : ownedSubscriptions) {
                if (json.contains("\"purchaseToken\":\"" + purchaseToken + "\"")) return json;
            }
        }
        return null;
    }

    /** Test hook: back to an account that owns nothing. */
    public static void resetForTest() {
        ownedSubscriptions.clear();
        nextPurchasePaid = false;
        lastIntentProductId = null;
    }

    private boolean present() {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }

    private static <T> Task<T> absent() {
        return Task.forException(new IapApiException(new Status(1, "HMS Core is not installed", null)));
    }

    public static final class PriceType {
        public static final int IN_APP_SUBSCRIPTION = 2;

        private PriceType() {
        }
    }
}
