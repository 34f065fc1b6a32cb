// Stand-in endpoint of the backend's receipt verification: POST /accounts/v4/subscriptions/verify/android takes
// {"receipts":[..]} (each receipt {"type","purchase_source","token","package","subscription_id","order_id"}) and
// answers {"licenses":[..]}: one ACTIVE license for each receipt whose token the
// store (the billing stand-ins) knows, for the store's product, running one month or one year (from the SKU) from
// now. A body without a receipts array is refused in the API's error form.
package standin.backend;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.iap.IapClient;

import java.util.Calendar;
import java.util.Locale;

final class SubscriptionEndpoints {

    private SubscriptionEndpoints() {
    }

    static void register(BackendServer server) {
        server.handle("POST", "/accounts/v4/subscriptions/verify/android", request -> {
            JsonElement body = JsonParser.parseString(request.body);
            if (!body.isJsonObject() || !body.getAsJsonObject().has("receipts") || !body.getAsJsonObject().get("receipts").isJsonArray()) {
                return BackendServer.Response.error(400, 400, "receipts missing");
            }
            JsonArray licenses = new JsonArray();
            for (JsonElement element : body.getAsJsonObject().getAsJsonArray("receipts")) {
                JsonObject receipt = element.getAsJsonObject();
                String token = text(receipt, "token");
                String productId = null;
                if ("huawei".equals(text(receipt, "purchase_source"))) {
                    String owned = IapClient.findOwnedPurchase(token);
                    if (owned != null) productId = JsonParser.parseString(owned).getAsJsonObject().get("productId").getAsString();
                } else {
                    Purchase owned = BillingClient.findOwnedPurchase(token);
                    if (owned != null) productId = owned.getSku();
                }
                Calendar expiry = Calendar.getInstance();
                String sku = productId == null ? "" : productId.toLowerCase(Locale.ROOT);
                if (sku.contains("01y") || sku.contains("yearly")) {
                    expiry.add(Calendar.YEAR, 1);
                } else if (sku.contains("01m") || sku.contains("monthly")) {
                    expiry.add(Calendar.MONTH, 1);
                } else {
                    continue;
                }
                String orderId = receipt.has("order_id") ? text(receipt, "order_id") : token;
                JsonObject license = new JsonObject();
                // The stub fixes this to false and dates the expiry from the request time, not
                // from a purchase time held by the store, so trial and renewal dates never come
                // from a real purchase.
                license.addProperty("is_trial_period", false);
                license.addProperty("original_transaction_id", orderId);
                license.addProperty("product_id", productId);
                license.addProperty("transaction_id", orderId);
                license.addProperty("expires_date_ms", expiry.getTimeInMillis());
                license.addProperty("bundle_id", text(receipt, "package"));
                license.addProperty("sub_status", "ACTIVE");
                licenses.add(license);
            }
            JsonObject answer = new JsonObject();
            answer.add("licenses", licenses);
            return BackendServer.Response.json(200, answer.toString());
        });
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
