/*
 * Gson adapter that turns an installation JSON object into a UserInstallation and back.
 * Deserializing looks up the four keys in a fixed order, each only after the previous value was
 * found, and builds the object only when all are present. Serializing always writes all four keys.
 * Both directions take their key names from UserInstallationKey, so a key changed there changes
 * both at once.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Maps an installation to and from JSON under the keys "id", "name", "model" and
 * "registered_date_ms".
 */
public final class UserInstallationTypeAdapter implements JsonDeserializer<UserInstallation>, JsonSerializer<UserInstallation> {
   /**
    * The key strings are the JSON wire names; renaming a constant is harmless, but changing a
    * string stops JSON written with the old string from being read.
    */
   public static enum UserInstallationKey {
      ID("id"),
      INSTALLATION_NAME("name"),
      MODEL("model"),
      REGISTERED("registered_date_ms");

      @NotNull
      public final String getKey() {
         return this.key;
      }

      private final String key;

      private UserInstallationKey(String key) {
         this.key = key;
      }
   }

   @Nullable
   @Override
   public UserInstallation deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
      // Gson's getAsJsonObject in the check below throws IllegalStateException for anything that
      // isn't a JSON object, so array or primitive input throws instead of returning null.
      JsonObject userInstallationJsonElement;
      // All four fields are required. If any is missing the result is null, and callers drop the
      // installation.
      if (json != null && (userInstallationJsonElement = json.getAsJsonObject()) != null) {
         JsonElement id = JsonObjectExtensionsKt.getJsonElementOrNull(userInstallationJsonElement, UserInstallationKey.ID.getKey());
         if (id != null) {
            // getAsString also accepts numbers and booleans, so an id of 42 in the JSON becomes
            // the string "42".
            String idString = id.getAsString();
            if (idString != null) {
               JsonElement installationName = JsonObjectExtensionsKt.getJsonElementOrNull(userInstallationJsonElement, UserInstallationKey.INSTALLATION_NAME.getKey());
               if (installationName != null) {
                  String installationNameString = installationName.getAsString();
                  if (installationNameString != null) {
                     JsonElement model = JsonObjectExtensionsKt.getJsonElementOrNull(userInstallationJsonElement, UserInstallationKey.MODEL.getKey());
                     if (model != null) {
                        String modelString = model.getAsString();
                        if (modelString != null) {
                           JsonElement timeStampMillisecondsElement = JsonObjectExtensionsKt.getJsonElementOrNull(userInstallationJsonElement, UserInstallationKey.REGISTERED.getKey());
                           if (timeStampMillisecondsElement != null) {
                              // Read as epoch milliseconds. For example, 1500 becomes 1.5 seconds
                              // after the epoch.
                              long timeStampMilliseconds = timeStampMillisecondsElement.getAsLong();
                              // The Date is built from the raw number with no range check, so 0
                              // gives the epoch itself.
                              Date timeStamp = new Date(timeStampMilliseconds);
                              return new UserInstallation(idString, installationNameString, modelString, timeStamp);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   @Nullable
   @Override
   public JsonElement serialize(@Nullable UserInstallation src, @Nullable Type typeOfSrc, @Nullable JsonSerializationContext context) {
      // A null installation is written as JSON null.
      if (src == null) {
         return JsonNull.INSTANCE;
      } else {
         // Keys are written in the same order deserialize reads them, and Gson's addProperty
         // stores a null id, name or model as JSON null rather than skipping it.
         JsonObject serializedUserInstallation = new JsonObject();
         serializedUserInstallation.addProperty(UserInstallationKey.ID.getKey(), src.getId());
         serializedUserInstallation.addProperty(UserInstallationKey.INSTALLATION_NAME.getKey(), src.getName());
         serializedUserInstallation.addProperty(UserInstallationKey.MODEL.getKey(), src.getModel());
         String key = UserInstallationKey.REGISTERED.getKey();
         // The registration date is written as epoch milliseconds
         Date date = src.getRegistered();
         // With no date, JSON null is written under the key instead of omitting it.
         Long time = date != null ? Long.valueOf(date.getTime()) : null;
         serializedUserInstallation.addProperty(key, time);
         return serializedUserInstallation;
      }
   }
}
