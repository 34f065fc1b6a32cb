/*
 * Converts a user's app record between JSON and UserApp, which holds a bundle id, a purchase list
 * and an installation set. UserAppTypeAdapter handles both directions. For the nested items it
 * calls back into a Gson from UserAppGsonFactory, which registers the purchase and installation
 * adapters alongside this adapter. UserAppKey holds the JSON name of each field, so reading and
 * writing use the same keys.
 */
package com.cynolor.subscriptionkit.user;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cynolor.foundationkit.http.JsonObjectExtensionsKt;
import com.cynolor.foundationkit.http.ValidatingTypeAdapterFactory;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class UserAppParser {
    public static final class UserAppTypeAdapter implements JsonDeserializer<UserApp>, JsonSerializer<UserApp> {

        /**
         * JSON property names shared by deserialize and serialize. Renaming one changes both the
         * accepted input and the written output.
         */
        public static enum UserAppKey {
            BUNDLE_ID("bundle_id"),
            USER_PURCHASES("purchases"),
            INSTALLATIONS("installations");

            public final String getKey() {
                return key;
            }

            private final String key;

            private UserAppKey(String key) {
                this.key = key;
            }
        }

        @Nullable
        @Override
        public UserApp deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
            // Null input yields null. Input that is not an object makes getAsJsonObject throw
            // IllegalStateException.
            if (json == null) return null;
            JsonObject appJson = json.getAsJsonObject();
            if (appJson == null) return null;
            Gson gson = UserAppParser.Companion.getGson();

            JsonElement bundleIdElement = JsonObjectExtensionsKt.getJsonElementOrNull(appJson, UserAppKey.BUNDLE_ID.getKey());
            // bundle_id is required. Without it the whole app yields null, and UserParser then
            // drops it from the user's apps.
            if (bundleIdElement == null) return null;
            String bundleId = bundleIdElement.getAsString();
            if (bundleId == null) return null;

            final String purchases = UserAppKey.USER_PURCHASES.getKey();
            Iterable purchasesElements = JsonObjectExtensionsKt.getArrayNotEmptyOrNull(appJson, purchases);
            // When no array comes back, an empty JsonArray is used, so the loops below run zero
            // times and purchases ends up empty.
            Iterable purchasesArray = purchasesElements != null ? purchasesElements : new JsonArray();
            List<JsonObject> purchaseObjects = new ArrayList<>();
            // Elements that are not objects, such as numbers or nulls, are skipped rather than
            // failing the record.
            for (JsonElement element : (Iterable<JsonElement>) purchasesArray) {
                if (element instanceof JsonObject) {
                    purchaseObjects.add((JsonObject) element);
                }
            }

            List<UserPurchase> userPurchases = new ArrayList<>();
            for (JsonObject purchaseJson : purchaseObjects) {
                // Each purchase goes through the registered UserPurchase adapter. Null results are
                // dropped, so one unreadable purchase does not lose the app.
                UserPurchase purchase = gson.fromJson(purchaseJson, UserPurchase.class);
                if (purchase != null) {
                    userPurchases.add(purchase);
                }
            }

            Iterable installationsElements = JsonObjectExtensionsKt.getArrayNotEmptyOrNull(appJson, UserAppKey.INSTALLATIONS.getKey());
            Iterable installationsArray = installationsElements != null ? installationsElements : new JsonArray();
            List<JsonObject> installationObjects = new ArrayList<>();
            // Installations are filtered the same way as purchases: non-object elements are
            // skipped.
            for (JsonElement element : (Iterable<JsonElement>) installationsArray) {
                if (element instanceof JsonObject) {
                    installationObjects.add((JsonObject) element);
                }
            }

            Collection<UserInstallation> installations = new ArrayList<>();
            for (JsonObject installationJson : installationObjects) {
                UserInstallation userInstallation = gson.fromJson(installationJson, UserInstallation.class);
                if (userInstallation != null) {
                    installations.add(userInstallation);
                }
            }

            // Converting to a set merges installations that are equal by equals/hashCode, and
            // Kotlin's toSet keeps first-seen order. For example, three entries of which two are
            // equal give a set of two.
            Set<UserInstallation> installationSet = CollectionsKt.toSet(installations);
            return new UserApp(bundleId, userPurchases, installationSet);
        }

        @Nullable
        @Override
        public JsonElement serialize(@Nullable UserApp src, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context) {
            // A null app becomes JSON null.
            if (src == null) return JsonNull.INSTANCE;
            JsonObject serializedUserApp = new JsonObject();
            Gson gson = UserAppParser.Companion.getGson();
            JsonParser parser = new JsonParser();
            serializedUserApp.addProperty(UserAppKey.BUNDLE_ID.getKey(), src.getBundleId());
            // Each collection is written to text by the Gson and parsed back to get a JsonArray
            // tree. getAsJsonArray throws IllegalStateException if the result is not an array, for
            // example when the collection is null and the text reads null.
            JsonElement installationsElement = parser.parse(gson.toJson(src.getInstallations()));
            JsonArray installationsArray = installationsElement.getAsJsonArray();

            JsonElement purchasesElement = parser.parse(gson.toJson(src.getPurchases()));

            JsonArray purchasesArray = purchasesElement.getAsJsonArray();

            // The output keys come in this order: bundle_id, installations, purchases.
            serializedUserApp.add(UserAppKey.INSTALLATIONS.getKey(), installationsArray);
            serializedUserApp.add(UserAppKey.USER_PURCHASES.getKey(), purchasesArray);
            return serializedUserApp;
        }
    }

    public static final class UserAppGsonFactory {
        private UserAppGsonFactory() {
        }

        @NotNull
        public final Gson getGson() {
            // Registers this adapter together with the purchase and installation adapters, so the
            // nested fromJson and toJson calls inside the adapter resolve. Only @Expose fields are
            // used reflectively, parsing is lenient, and nulls are written. A new Gson is built on
            // each call, so every app deserialized or serialized builds one.
            Gson gson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(UserApp.class, new UserAppTypeAdapter()).registerTypeAdapter(UserPurchase.class, new UserPurchaseTypeAdapter()).registerTypeAdapter(UserInstallation.class, new UserInstallationTypeAdapter()).registerTypeAdapterFactory(new ValidatingTypeAdapterFactory()).setLenient().serializeNulls().create();
            return gson;
        }
    }

    /**
     * A shared stateless factory instance.
     */
    public static final UserAppParser.UserAppGsonFactory Companion = new UserAppParser.UserAppGsonFactory();
}
