/*
 * Builds a device name once, at construction, from the platform's manufacturer and model strings.
 * Placeholders replace either string when it is null, and the two are joined with a space and
 * passed through StringUtils.normalize. getDeviceName returns that stored value.
 */
package app.core;

import android.os.Build;

import javax.inject.Inject;

import app.core.util.StringUtils;

public final class DeviceInfo {

    private final String model;

    private final String manufacturer;
    private String deviceName;

    public final String getDeviceName() {
        return this.deviceName;
    }

    @Inject
    public DeviceInfo() {
        String model = Build.MODEL;
        if (model == null) {
            model = "UNKNOWN_MODEL";
        }

        this.model = model;
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "UNKNOWN_MANUFACTURER";
        }

        this.manufacturer = manufacturer;
        this.deviceName = StringUtils.normalize(this.manufacturer + " " + this.model);
    }
}
