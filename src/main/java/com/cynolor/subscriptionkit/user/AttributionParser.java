/*
 * Classifies a user's attribution JSON object as one of three User.UserAttribution kinds, and
 * writes each kind back out as the JSON it came from. The deserializer stores the whole object's
 * text as the attribution's data. It picks the kind by checking keys in a fixed order. The three
 * serializers share AttributionJsonHelper, which parses that text back into a JsonObject.
 * AttributionGsonFactory builds a Gson with all four adapters registered, and UserParser registers
 * the same adapters, so attributions inside a user record take this path.
 */
package com.cynolor.subscriptionkit.user;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class AttributionParser {

    public static final class UserAttributionTypeAdaper implements JsonDeserializer<User.UserAttribution> {

        @Nullable
        @Override
        public User.UserAttribution deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
            JsonObject data;
            // A null element yields null. A non-object element makes getAsJsonObject throw
            // IllegalStateException.
            if (json == null || (data = json.getAsJsonObject()) == null) return null;

            // The full object text is kept whatever the kind, so serializing later gives back
            // every original field unchanged.
            String attributionJsonstring = data.toString();
            JsonElement appleAttribution = JsonObjectExtensionsKt.getJsonElementOrNull(data, "Version3.1");

            // This is checked before any Branch key, so an object carrying both is classed as
            // AppleAppStoreAd. The value must be an object, because getAsJsonObject throws on
            // anything else.
            if (appleAttribution != null && appleAttribution.getAsJsonObject() != null) {
                return new User.UserAttribution.AppleAppStoreAd(attributionJsonstring);
            }

            // A Branch.io link is recognised by "+clicked_branch_link" being 1 or true, or by a referring link
            JsonElement clickedBranchLinkElement = JsonObjectExtensionsKt.getJsonElementOrNull(data, "+clicked_branch_link");

            // Boolean flags are handled by the getAsBoolean() check below
            boolean clickedIsBoolean = clickedBranchLinkElement != null && clickedBranchLinkElement.isJsonPrimitive()
                    && clickedBranchLinkElement.getAsJsonPrimitive().isBoolean();
            // This is the numeric form, where only 1 matches. Booleans are kept out because
            // getAsInt parses their text and would throw. A string value is parsed as a number, so
            // a non-numeric string throws NumberFormatException.
            if (clickedBranchLinkElement != null && !clickedIsBoolean && clickedBranchLinkElement.getAsInt() == 1) {
                return new User.UserAttribution.BranchIoLink(attributionJsonstring);
            }
            clickedBranchLinkElement = JsonObjectExtensionsKt.getJsonElementOrNull(data, "+clicked_branch_link");

            // This is the boolean form, where true matches. A number reaches here only if it was
            // not 1, and getAsBoolean parses its text. So 0 gives false and falls through, and
            // {"+clicked_branch_link":0,"~referring_link":"x"} still ends as BranchIoLink at the
            // next check.
            if (clickedBranchLinkElement != null && clickedBranchLinkElement.getAsBoolean()) {
                return new User.UserAttribution.BranchIoLink(attributionJsonstring);
            }

            JsonElement branchLink = JsonObjectExtensionsKt.getJsonElementOrNull(data, "~referring_link");

            // Any referring link that reads as a string makes the object a Branch link, even
            // without the click flag.
            if (branchLink != null && branchLink.getAsString() != null) {
                return new User.UserAttribution.BranchIoLink(attributionJsonstring);
            }

            // Everything unmatched, including an empty object, is kept as Other.
            return new User.UserAttribution.Other(attributionJsonstring);
        }

        /**
         * Each concrete attribution class has its own serializer. All of them delegate to the
         * helper, so the output is the stored object rather than the wrapper's fields.
         */
        public static final class BranchIoLinkSerializer implements JsonSerializer<User.UserAttribution.BranchIoLink> {

            @Nullable
            @Override
            public JsonElement serialize(@Nullable User.UserAttribution.BranchIoLink src, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context) {
                return UserAttributionTypeAdaper.Companion.toJsonElement(src);
            }
        }

        public static final class OtherSerializer implements JsonSerializer<User.UserAttribution.Other> {

            @Nullable
            @Override
            public JsonElement serialize(@Nullable User.UserAttribution.Other src, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context) {
                return UserAttributionTypeAdaper.Companion.toJsonElement(src);
            }
        }

        public static final class AppleAppStoreAdSerializer implements JsonSerializer<User.UserAttribution.AppleAppStoreAd> {

            @Nullable
            @Override
            public JsonElement serialize(@Nullable User.UserAttribution.AppleAppStoreAd src, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context) {
                return UserAttributionTypeAdaper.Companion.toJsonElement(src);
            }
        }

        public static final class AttributionJsonHelper {

            private AttributionJsonHelper() {
            }

            @NotNull
            public final JsonElement toJsonElement(@Nullable User.UserAttribution attribution) {
                // A null attribution becomes JSON null instead of failing.
                if (attribution == null) return JsonNull.INSTANCE;

                // Parses the stored text with UserParser's Gson, which is built anew on each call.
                // The cast holds because the target type is JsonObject.
                Object fromJson = UserParser.Companion.getGson().fromJson(attribution.getData(), JsonObject.class);
                return (JsonElement) fromJson;
            }

        }

        /**
         * A shared stateless instance, used by all three serializers.
         */
        public static final AttributionJsonHelper Companion = new AttributionJsonHelper();
    }

    public static final class AttributionGsonFactory {

        private AttributionGsonFactory() {
        }

        @NotNull
        public final Gson getGson() {
            // Only fields marked with @Expose are handled reflectively. Lenient parsing accepts
            // relaxed JSON, and serializeNulls writes null fields instead of dropping them. A new
            // Gson is built on every call.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(User.UserAttribution.class, new UserAttributionTypeAdaper())
                    .registerTypeAdapter(User.UserAttribution.AppleAppStoreAd.class, new UserAttributionTypeAdaper.AppleAppStoreAdSerializer())
                    .registerTypeAdapter(User.UserAttribution.BranchIoLink.class, new UserAttributionTypeAdaper.BranchIoLinkSerializer())
                    .registerTypeAdapter(User.UserAttribution.Other.class, new UserAttributionTypeAdaper.OtherSerializer())
                    .registerTypeAdapterFactory(new ValidatingTypeAdapterFactory())
                    .setLenient().serializeNulls().create();
            return gson;
        }
    }

    /**
     * A shared stateless factory instance.
     */
    public static final AttributionGsonFactory Companion = new AttributionGsonFactory();
}
