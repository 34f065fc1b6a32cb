/*
 * Converts Play purchase records between GooglePurchase objects and JSON through Gson. A type
 * adapter maps a fixed set of JSON keys, taken from an enum, onto the purchase's fields in both
 * directions. The companion's createGson builds a Gson instance with that adapter registered.
 * Deserializing yields null rather than a partial object when a required key is absent, while
 * serializing writes the same seven keys the reader looks for.
 */
package com.cynolor.subscriptionkit.purchase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cynolor.foundationkit.http.JsonObjectExtensionsKt;
import com.cynolor.foundationkit.http.ValidatingTypeAdapterFactory;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePurchaseParser {
    public static final ParserCompanion Companion = new ParserCompanion(null);

    /**
     * Reads and writes GooglePurchase by hand, so only the keys named in PurchaseField are used.
     */
    public static final class PlayPurchaseTypeAdapter implements JsonDeserializer<GooglePurchase>, JsonSerializer<GooglePurchase> {

        /**
         * Each constant's key equals its name. developerPayload, signature and payload are defined
         * here but are neither read nor written by this adapter.
         */
        public enum PurchaseField {
            orderId("orderId"),
            packageName("packageName"),
            productId("productId"),
            purchaseTime("purchaseTime"),
            purchaseState("purchaseState"),
            developerPayload("developerPayload"),
            purchaseToken("purchaseToken"),
            autoRenewing("autoRenewing"),
            signature("signature"),
            payload("payload");

            private final String key;

            PurchaseField(String key) {
                this.key = key;
            }

            public final String getKey() {
                return this.key;
            }
        }

        // Returns null when a required field is missing.
        @Override // com.google.gson.JsonDeserializer
        public GooglePurchase deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            JsonObject asJsonObject;
            String orderId;
            String packageName;
            String productId;
            String purchaseToken;
            // A null element yields null, while an element that is not an object makes
            // getAsJsonObject throw.
            if (jsonElement == null || (asJsonObject = jsonElement.getAsJsonObject()) == null) {
                return null;
            }
            JsonElement orderIdElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.orderId.getKey());
            // Order id, package name, product id, purchase time, purchase token and autoRenewing
            // are required. When a lookup gives no element, the method returns null at once and
            // later keys go unread.
            if (orderIdElement == null || (orderId = orderIdElement.getAsString()) == null) {
                return null;
            }
            JsonElement packageNameElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.packageName.getKey());
            if (packageNameElement == null || (packageName = packageNameElement.getAsString()) == null) {
                return null;
            }
            JsonElement productIdElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.productId.getKey());
            if (productIdElement == null || (productId = productIdElement.getAsString()) == null) {
                return null;
            }
            JsonElement purchaseTimeElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.purchaseTime.getKey());
            if (purchaseTimeElement == null) {
                return null;
            }
            // Purchase time is read as a long, the same type that serialize writes.
            long purchaseTime = purchaseTimeElement.getAsLong();
            GooglePurchase.PurchaseState.Companion companion = GooglePurchase.PurchaseState.Companion;
            JsonElement purchaseStateElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.purchaseState.getKey());
            // Purchase state is optional: when the key is absent, code 0 is passed to fromCode.
            GooglePurchase.PurchaseState purchaseState = companion.fromCode(purchaseStateElement != null ? purchaseStateElement.getAsInt() : 0);
            JsonElement purchaseTokenElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.purchaseToken.getKey());
            if (purchaseTokenElement == null || (purchaseToken = purchaseTokenElement.getAsString()) == null) {
                return null;
            }
            JsonElement autoRenewingElement = JsonObjectExtensionsKt.getJsonElementOrNull(asJsonObject, PurchaseField.autoRenewing.getKey());
            if (autoRenewingElement == null) {
                return null;
            }
            boolean autoRenewing = autoRenewingElement.getAsBoolean();
            return new GooglePurchase(purchaseToken, orderId, packageName, productId, purchaseTime, purchaseState, autoRenewing, null, 128, null);
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(GooglePurchase googlePurchase, Type type, JsonSerializationContext jsonSerializationContext) {
            // A null purchase becomes JsonNull instead of an empty object.
            if (googlePurchase == null) {
                JsonNull jsonNull = JsonNull.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(jsonNull, "JsonNull.INSTANCE");
                return jsonNull;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(PurchaseField.orderId.getKey(), googlePurchase.getOrderId());
            jsonObject.addProperty(PurchaseField.packageName.getKey(), googlePurchase.getPackageName());
            jsonObject.addProperty(PurchaseField.productId.getKey(), googlePurchase.getProductId());
            // Numbers and booleans are boxed to match JsonObject.addProperty's Number and Boolean
            // overloads.
            jsonObject.addProperty(PurchaseField.purchaseTime.getKey(), Long.valueOf(googlePurchase.getPurchaseTime()));
            // The state is written as its numeric code, which deserialize turns back into a state
            // through fromCode.
            jsonObject.addProperty(PurchaseField.purchaseState.getKey(), Integer.valueOf(googlePurchase.getPurchaseState().getCode()));
            jsonObject.addProperty(PurchaseField.purchaseToken.getKey(), googlePurchase.getPurchaseToken());
            jsonObject.addProperty(PurchaseField.autoRenewing.getKey(), Boolean.valueOf(googlePurchase.isAutoRenewing()));
            return jsonObject;
        }
    }

    public static final class ParserCompanion {
        private ParserCompanion() {
        }

        public ParserCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final Gson createGson() {
            // Fields of reflectively handled types are included only when marked with Gson's
            // Expose annotation. setLenient relaxes JSON syntax checks, and serializeNulls writes
            // null fields as explicit nulls instead of dropping them.
            Gson create = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(GooglePurchase.class, new PlayPurchaseTypeAdapter()).registerTypeAdapterFactory(new ValidatingTypeAdapterFactory()).setLenient().serializeNulls().create();
            Intrinsics.checkExpressionValueIsNotNull(create, "GsonBuilder()\n          …                .create()");
            return create;
        }
    }
}
