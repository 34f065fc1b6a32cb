/*
 * Builds one shared configuration object during class initialization from fixed arguments plus two
 * strings decoded from boxed byte arrays. The nested accessor turns each array into UTF-8 text and
 * also returns the stored configuration, so callers can reach everything through the Companion
 * instance.
 */
package com.cynolor.appkit;

import kotlin.text.Charsets;

import app.nuance.NuanceConfiguration;

import java.nio.charset.Charset;

public final class UserInstallation {
   public static final UserInstallation.ConfigAccessor Companion = new UserInstallation.ConfigAccessor();
   /**
    * The getters return this array itself, so changing its elements alters later decode results
    * but not the already-built config.
    */
   private static final Byte[] primaryBytes = new Byte[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'A'};
   private static final Byte[] secondaryBytes = new Byte[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'B'};
   private static final NuanceConfiguration config;

    static {
        // Static initializers run in textual order, so this block sees Companion and both arrays
        // already assigned; placed above them it would hit null references.
        config = new NuanceConfiguration(
                443,
                "/NmspServlet/",
                "com.example.app",
                "ExampleApp",
                UserInstallation.Companion.getPrimaryString(),
                UserInstallation.Companion.getSecondaryString(),
                "1234");
    }

   public static final Byte[] getPrimaryBytes() {
      return primaryBytes;
   }

   public static final Byte[] getSecondaryBytes() {
      return secondaryBytes;
   }

   public static final NuanceConfiguration getConfig() {
      return config;
   }

   public static final class ConfigAccessor {
      private ConfigAccessor() {
      }

      // Unboxes the bytes and reads them as UTF-8 text.
      private final String decode(Byte[] bytes) {
         byte[] result = new byte[bytes.length];
         // Throws IllegalArgumentException if any element is null, before any byte is copied.
         Object[] elements = kotlin.collections.ArraysKt.requireNoNulls(bytes);

         int targetIndex = 0;
         int sourceIndex = 0;

         // Both indices advance together, so result keeps the input's length and order.
         for(int length = elements.length; sourceIndex < length; ++targetIndex) {
            result[targetIndex] = ((Number)elements[sourceIndex]).byteValue();
            ++sourceIndex;
         }

         Charset charset = Charsets.UTF_8;
         return new String(result, charset);
      }

      public final String getPrimaryString() {
         return UserInstallation.Companion.decode(UserInstallation.getPrimaryBytes());
      }

      public final String getSecondaryString() {
         return UserInstallation.Companion.decode(UserInstallation.getSecondaryBytes());
      }

      public final NuanceConfiguration getConfig() {
         return UserInstallation.getConfig();
      }
   }
}
