/*
 * Trackable holding a fixed name, set in the constructor and never changed afterwards.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class DismissTrackable implements Trackable {
      public DismissTrackable(String trackableName) {
          // Kotlin's parameter check throws on null, so every instance carries a non-null name.
          Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
          this.trackableName = trackableName;
      }

      private final String trackableName;

      @Override
      public String getTrackableName() {
         return this.trackableName;
      }
 }
