/*
 * Null-safe Gson lookups on a JsonObject. getJsonElementOrNull returns null for an absent key or a
 * JSON null. The array and string helpers build on it, and also turn empty arrays and empty
 * strings into null, so callers test one null instead of several cases.
 */
package com.cynolor.foundationkit.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class JsonObjectExtensionsKt {

    public static final JsonElement getJsonElementOrNull(JsonObject $this$jsonElementOrNull, String key) {

        Intrinsics.checkParameterIsNotNull($this$jsonElementOrNull, "$this$getJsonElementOrNull");
        Intrinsics.checkParameterIsNotNull(key, "key");

        JsonElement jsonElement = null;

        if ($this$jsonElementOrNull.has(key)) {
            JsonElement jsonElement1 = $this$jsonElementOrNull.get(key);
            Intrinsics.checkExpressionValueIsNotNull(jsonElement1, "get(key)");

            // A key that is present but holds JSON null counts as missing, so this method never
            // hands back a JsonNull element.
            if (!jsonElement1.isJsonNull()) {
                jsonElement = ($this$jsonElementOrNull.get(key));
            }

        }

        return jsonElement;
    }

    public static final JsonArray getArrayNotEmptyOrNull(JsonObject $this$jsonArrayNotEmptyOrNull, String key) {

        Intrinsics.checkParameterIsNotNull($this$jsonArrayNotEmptyOrNull, "$this$getArrayNotEmptyOrNull");
        Intrinsics.checkParameterIsNotNull(key, "key");

        JsonArray jsonObject = null;

        JsonElement jsonElementOrNull = getJsonElementOrNull($this$jsonArrayNotEmptyOrNull, key);

        // Any non-array element, such as a string or an object, yields null here rather than
        // failing on a cast.
        if (jsonElementOrNull instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) jsonElementOrNull;
            if (CollectionsKt.count(jsonArray) > 0) {
                jsonObject = jsonArray;
            }
        }
        return jsonObject;
    }

    public static final String getStringNotEmptyOrNull(JsonObject $this$stringNotEmptyOrNull, String key) {

        Intrinsics.checkParameterIsNotNull($this$stringNotEmptyOrNull, "$this$getStringNotEmptyOrNull");

        Intrinsics.checkParameterIsNotNull(key, "key");

        JsonElement jsonElement = getJsonElementOrNull($this$stringNotEmptyOrNull, key);

        // Any non-null element goes through getAsString, so a numeric 5 comes back as "5". An
        // empty result is then treated the same as an absent key.
        String string = jsonElement != null ? jsonElement.getAsString() : null;

        if (string == null || string.length() == 0) {

            return null;
        }

        return string;
    }
}
