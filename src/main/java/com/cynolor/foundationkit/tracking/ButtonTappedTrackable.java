/*
 * Trackable that stores a name given once at construction and returns it unchanged from
 * getTrackableName.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonTappedTrackable implements Trackable {
      public ButtonTappedTrackable(String trackableName) {
          // A null name throws here, so getTrackableName can never return null.
          Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
          this.trackableName = trackableName;
      }

      private final String trackableName;

      @Override
      public String getTrackableName() {
         return this.trackableName;
      }
 }
