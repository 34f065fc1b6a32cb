// Stand-in for Google Play services' GoogleApiAvailability: play-services-base only answers SUCCESS
// for a Play services package signed by Google, which Robolectric can't install. This device has
// Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** ConnectionResult.SUCCESS (0). */
    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
