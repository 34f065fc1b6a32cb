package com.cynolor.foundationkit.tracking;

import kotlin.v.d.p;

/**
 * Names an error; exceptions are reported as ScreenViewTrackable, not this.
 */
public final class ErrorTrackable implements Trackable {
      public ErrorTrackable(String trackableName) {
         p.c(trackableName, "trackableName");
         this.trackableName = trackableName;
      }

      private final String trackableName;

      @Override
      public String getTrackableName() {
         return this.trackableName;
      }
 }
