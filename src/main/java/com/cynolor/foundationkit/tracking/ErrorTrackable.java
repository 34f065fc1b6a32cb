/*
 * Trackable whose only state is the name passed to its constructor.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorTrackable implements Trackable {
      public ErrorTrackable(String trackableName) {
         // Rejects a null name up front; an empty string is still accepted.
         Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
         this.trackableName = trackableName;
      }

      private final String trackableName;

      @Override
      public String getTrackableName() {
         return this.trackableName;
      }
 }
