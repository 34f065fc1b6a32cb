// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (HMS is not served here): HMS Core is
// absent on this device unless a test says otherwise.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** ConnectionResult.SUCCESS and ConnectionResult.SERVICE_MISSING. */
    private static final int SUCCESS = 0, SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();
    private static volatile boolean present;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return present ? SUCCESS : SERVICE_MISSING;
    }

    /** Test hook: HMS Core is installed (true) or absent (false). */
    public static void setPresentForTest(boolean isPresent) {
        present = isPresent;
    }
}
