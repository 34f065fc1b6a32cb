/*
 * Converts a user record between JSON and User, including the nested apps and attributions.
 * UserTypeAdapter reads the scalar fields directly and hands each nested array element to a Gson
 * from UserGsonFactory. That Gson registers the app, purchase, installation and attribution
 * adapters, so one fromJson call on a user walks the whole tree. Nested elements that are not
 * objects, or that their adapter maps to null, are dropped rather than failing the user.
 * AttributionParser also uses this Gson to parse stored attribution text.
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

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class UserParser {

    public final static class UserTypeAdapter implements JsonDeserializer<User>, JsonSerializer<User> {

        /**
         * JSON property names shared by deserialize and serialize.
         */
        public enum UserKey {
            userId("user_id"),
            email("email"),
            userName("name"),
            storeCountry("store_country"),
            purchases("purchases"),
            attributions("attributions"),
            newsletter("newsletter"),
            apps("apps");

            private final String key;

            UserKey(String key) {
                this.key = key;
            }

            public final String getKey() {
                return key;
            }
        }

        @Nullable
        @Override
        public User deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
            if (json == null) return null;
            JsonObject userJsonObject = json.getAsJsonObject();
            // Input that is not an object makes getAsJsonObject throw IllegalStateException before
            // this check is reached.
            if (userJsonObject == null) return null;
            Gson gson = UserParser.Companion.getGson();

            JsonElement userIdEl = JsonObjectExtensionsKt.getJsonElementOrNull(userJsonObject, UserKey.userId.getKey());
            // user_id is required, and without it the whole user yields null. Its value must read
            // as a long, so both 42 and "42" give 42, while a non-numeric string throws
            // NumberFormatException.
            if (userIdEl == null) return null;

            long userId = userIdEl.getAsLong();
            JsonElement emailEl = JsonObjectExtensionsKt.getJsonElementOrNull(userJsonObject, UserKey.email.getKey());
            // The optional string fields email, name and store_country become null when absent.
            String email = emailEl != null ? emailEl.getAsString() : null;
            JsonElement userNameEl = JsonObjectExtensionsKt.getJsonElementOrNull(userJsonObject, UserKey.userName.getKey());
            String userName = userNameEl != null ? userNameEl.getAsString() : null;
            JsonElement newsletterEl = JsonObjectExtensionsKt.getJsonElementOrNull(userJsonObject, UserKey.newsletter.getKey());
            // When newsletter is absent it defaults to false. When present, a string value is
            // parsed, so "true" gives true and any other text gives false.
            boolean newsletter = newsletterEl != null ? newsletterEl.getAsBoolean() : false;
            JsonElement storeCountryEl = JsonObjectExtensionsKt.getJsonElementOrNull(userJsonObject, UserKey.storeCountry.getKey());
            String storeCountry = storeCountryEl != null ? storeCountryEl.getAsString() : null;

            final String attributionsKeyString = UserKey.attributions.getKey();
            Iterable attributionsElements = JsonObjectExtensionsKt.getArrayNotEmptyOrNull(userJsonObject, attributionsKeyString);
            // When no array comes back, an empty JsonArray is used, so the user ends up with no
            // attributions.
            Iterable attributionsArray = attributionsElements != null ? attributionsElements : new JsonArray();

            List<JsonObject> attributionObjects = new ArrayList<>();
            // Elements that are not objects are skipped.
            for (JsonElement element : (Iterable<JsonElement>) attributionsArray) {
                if (element instanceof JsonObject) {
                    attributionObjects.add((JsonObject) element);
                }
            }

            final List<User.UserAttribution> attributions = new ArrayList<>();
            for (JsonObject attributionJson : attributionObjects) {
                // Each attribution is classified by AttributionParser's deserializer. Null results
                // are dropped.
                User.UserAttribution userAttribution = gson.fromJson(attributionJson, User.UserAttribution.class);
                if (userAttribution != null) {
                    attributions.add(userAttribution);
                }
            }

            Iterable appsElements = JsonObjectExtensionsKt.getArrayNotEmptyOrNull(userJsonObject, UserKey.apps.getKey());
            Iterable appsArray = appsElements != null ? appsElements : new JsonArray();

            List<JsonObject> appObjects = new ArrayList<>();
            for (JsonElement element : (Iterable<JsonElement>) appsArray) {
                if (element instanceof JsonObject) {
                    appObjects.add((JsonObject) element);
                }
            }

            Collection<UserApp> appList = new ArrayList<>();
            for (JsonObject appJson : appObjects) {
                // Each app goes through UserAppTypeAdapter. Apps without bundle_id come back null
                // and are skipped here.
                UserApp app = gson.fromJson(appJson, UserApp.class);
                if (app != null) {
                    appList.add(app);
                }
            }

            // Converting to a set merges apps that are equal by equals/hashCode, keeping
            // first-seen order.
            final Set<UserApp> apps = CollectionsKt.toSet(appList);
            return new User(userId, email, userName, null, apps, newsletter, storeCountry, attributions);
        }

        @Nullable
        @Override
        public JsonElement serialize(@Nullable User user, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context) {
            // A null user becomes JSON null.
            if (user == null) return JsonNull.INSTANCE;

            // The object is built by hand, so only the keys added below appear in the output.
            JsonObject serializedUserApp = new JsonObject();
            Gson gson = UserParser.Companion.getGson();
            JsonParser parser = new JsonParser();
            serializedUserApp.addProperty(UserKey.userId.getKey(), user.getId());
            serializedUserApp.addProperty(UserKey.email.getKey(), user.getEmail());
            serializedUserApp.addProperty(UserKey.newsletter.getKey(), user.isVerified());
            serializedUserApp.addProperty(UserKey.userName.getKey(), user.getName());

            // Apps are written through UserAppTypeAdapter and parsed back into a JsonArray. A null
            // collection would make getAsJsonArray throw IllegalStateException.
            JsonElement appsElement = parser.parse(gson.toJson(user.getApps()));
            JsonArray appsArray = appsElement.getAsJsonArray();

            // Each attribution is written by its subtype's serializer, so the array holds the
            // original attribution objects. The deserializer can then classify them again on the
            // next read.
            JsonElement attributionsElement = parser.parse(gson.toJson(user.getAttributions()));
            JsonArray attributionsArray = attributionsElement.getAsJsonArray();

            serializedUserApp.add(UserKey.apps.getKey(), appsArray);
            serializedUserApp.add(UserKey.attributions.getKey(), attributionsArray);
            serializedUserApp.addProperty(UserKey.storeCountry.getKey(), user.getExternalId());
            return serializedUserApp;
        }

    }

    public static final class UserGsonFactory {

        @NotNull
        public final Gson getGson() {
            // Registers every adapter a user tree needs, including one serializer per attribution
            // subclass, because registerTypeAdapter matches only the exact class. A new Gson is
            // built on each call, and deserialize calls this once per user.
            final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(User.class, new UserParser.UserTypeAdapter())
                    .registerTypeAdapter(UserPurchase.class, new UserPurchaseTypeAdapter())
                    .registerTypeAdapter(UserInstallation.class, new UserInstallationTypeAdapter())
                    .registerTypeAdapter(UserApp.class, new UserAppParser.UserAppTypeAdapter())
                    .registerTypeAdapter(User.UserAttribution.class, new AttributionParser.UserAttributionTypeAdaper())
                    .registerTypeAdapter(User.UserAttribution.AppleAppStoreAd.class, new AttributionParser.UserAttributionTypeAdaper.AppleAppStoreAdSerializer())
                    .registerTypeAdapter(User.UserAttribution.BranchIoLink.class, new AttributionParser.UserAttributionTypeAdaper.BranchIoLinkSerializer())
                    .registerTypeAdapter(User.UserAttribution.Other.class, new AttributionParser.UserAttributionTypeAdaper.OtherSerializer())
                    .setLenient().serializeNulls().create();
            return gson;
        }

        private UserGsonFactory() {
        }
    }

    /**
     * A shared stateless factory instance, also used by AttributionJsonHelper.
     */
    public static final UserGsonFactory Companion = new UserParser.UserGsonFactory();
}
