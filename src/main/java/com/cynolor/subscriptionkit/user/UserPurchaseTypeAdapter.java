/*
 * Gson adapter that reads a purchase JSON object into a UserPurchase and writes one back.
 * deserialize looks up each PurchaseField key in turn and tolerates absent optional keys. It
 * returns null only for a null element or a missing product_id. serialize writes every key, nulls
 * included. The two directions encode is_trial_period differently, so data written here is read
 * back through deserialize's fallback branch.
 */
package com.cynolor.subscriptionkit.user;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cynolor.foundationkit.http.JsonObjectExtensionsKt;

import java.lang.reflect.Type;

/**
 * Gson counterpart of UserPurchase.Serializer, using the same keys. Unlike that serializer, only
 * product_id is required; other missing keys become null, except auto_resume_ms, which defaults to
 * 0.
 */
public final class UserPurchaseTypeAdapter implements JsonDeserializer<UserPurchase>, JsonSerializer<UserPurchase> {
        public UserPurchase deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String str = null;
            if (json == null) {
                return null;
            }
            // For an element that isn't a JSON object, Gson's getAsJsonObject throws rather than
            // returning null.
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject == null) {
                return null;
            }
            // Without product_id no purchase is built and null is returned.
            JsonElement jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.productId.getKey());
            if (jsonElementOrNull == null) {
                return null;
            }
            // getAsString accepts a number too, so a product_id of 7 is read as "7".
            String productId = jsonElementOrNull.getAsString();
            if (productId == null) {
                return null;
            }
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.isTrialPeriod.getKey());
            Boolean asBoolean;
            // The flag may arrive either as 0/1 or as a JSON boolean.
            try {
                // Examples: 1 gives true, 0 or 2 give false, and a missing key gives false rather
                // than null. A JSON true makes getAsInt throw, so the catch reads the value as a
                // boolean.
                asBoolean = Boolean.valueOf(jsonElementOrNull != null && jsonElementOrNull.getAsInt() == 1);
            } catch (Exception e) {
                // A JSON true or false is read directly here, and a string goes through
                // Boolean.parseBoolean, so "true" gives true and "yes" gives false.
                asBoolean = jsonElementOrNull != null ? Boolean.valueOf(jsonElementOrNull.getAsBoolean()) : null;
            }
            Boolean isTrialPeriod = asBoolean;
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.originalTransactionId.getKey());
            // Numbers are accepted as text here as well; for example, 1000 is read as "1000".
            String originalTransactionId = jsonElementOrNull != null ? jsonElementOrNull.getAsString() : null;
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.transactionId.getKey());
            String textOrNull = jsonElementOrNull != null ? jsonElementOrNull.getAsString() : null;
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.expiresDateMs.getKey());
            // No catch surrounds getAsLong, so a non-numeric expires_date_ms makes the whole
            // deserialize throw instead of returning null.
            Long expiresDateMs = jsonElementOrNull != null ? Long.valueOf(jsonElementOrNull.getAsLong()) : null;
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.bundleId.getKey());
            String bundleId = jsonElementOrNull != null ? jsonElementOrNull.getAsString() : null;
            UserPurchase.SubscriptionStatus.Companion companion = UserPurchase.SubscriptionStatus.Companion;
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.subscriptionStatus.getKey());
            if (jsonElementOrNull != null) {
                str = jsonElementOrNull.getAsString();
            }
            // An unknown or missing sub_status yields null. Matching is against the status
            // strings, not the ordinals.
            UserPurchase.SubscriptionStatus fromStatus = companion.fromStatus(str);
            jsonElementOrNull = JsonObjectExtensionsKt.getJsonElementOrNull(jsonObject, PurchaseField.autoResumeMs.getKey());
            // A missing auto_resume_ms defaults to 0, the same default UserPurchase's decoding
            // constructor uses.
            Long autoResumeMs = jsonElementOrNull != null ? Long.valueOf(jsonElementOrNull.getAsLong()) : Long.valueOf(0);
            // Arguments are positional and follow UserPurchase's constructor: the trial flag
            // first, the product id third and auto-resume last.
            return new UserPurchase(isTrialPeriod, originalTransactionId, productId, textOrNull, expiresDateMs, bundleId, fromStatus, autoResumeMs);
        }

        public JsonElement serialize(UserPurchase src, Type typeOfSrc, JsonSerializationContext context) {
            String status = null;
            // A null purchase is written as JSON null rather than as an empty object.
            if (src == null) {
                JsonNull jsonNull = JsonNull.INSTANCE;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonNull, "JsonNull.INSTANCE");
                return jsonNull;
            }
            JsonObject jsonObject = new JsonObject();
            // is_trial_period is written as a JSON boolean, which deserialize accepts through its
            // catch branch.
            jsonObject.addProperty(PurchaseField.isTrialPeriod.getKey(), src.getIsTrialPeriod());
            // Gson's addProperty turns a null value into JSON null, so every key appears in the
            // output whether or not the purchase has a value for it.
            jsonObject.addProperty(PurchaseField.originalTransactionId.getKey(), src.getOriginalTransactionId());
            jsonObject.addProperty(PurchaseField.productId.getKey(), src.getProductId());
            jsonObject.addProperty(PurchaseField.transactionId.getKey(), src.getTransactionId());
            // The expiry is written as a number of milliseconds, the same form deserialize reads
            // back with getAsLong.
            jsonObject.addProperty(PurchaseField.expiresDateMs.getKey(), src.getExpiresDateMs());
            jsonObject.addProperty(PurchaseField.bundleId.getKey(), src.getBundleId());
            String key = PurchaseField.subscriptionStatus.getKey();
            UserPurchase.SubscriptionStatus subscriptionStatus = src.getSubscriptionStatus();
            if (subscriptionStatus != null) {
                status = subscriptionStatus.getStatus();
            }
            // The status goes out as its status string, whereas UserPurchase.Serializer writes the
            // ordinal.
            jsonObject.addProperty(key, status);
            jsonObject.addProperty(PurchaseField.autoResumeMs.getKey(), src.getAutoResumeMs());
            return jsonObject;
        }

        /**
         * Keys must match the element names in UserPurchase.Serializer's descriptor so that both
         * paths read the same JSON.
         */
        public enum PurchaseField {
            productId("product_id"),
            isTrialPeriod("is_trial_period"),
            originalTransactionId("original_transaction_id"),
            expiresDateMs("expires_date_ms"),
            bundleId("bundle_id"),
            transactionId("transaction_id"),
            subscriptionStatus("sub_status"),
            autoResumeMs("auto_resume_ms");

            private final String key;

            PurchaseField(String key) {
                this.key = key;
            }

            public final String getKey() {
                return key;
            }
        }
    }
