/*
 * Trackable whose name is fixed at construction and returned unchanged by getTrackableName.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ShareTrackable implements Trackable {
      
  public ShareTrackable (String trackableName) {
      // Throws when given null, so callers of getTrackableName never see null.
      Intrinsics.checkParameterIsNotNull(trackableName, "trackableName");
         this.trackableName = trackableName;
      }

      private final String trackableName;

      @Override
      public String getTrackableName() {
         return this.trackableName;
      }
 }
