// Stand-in for Huawei Mobile Services' Status.
package com.huawei.hms.support.api.client;

import android.app.PendingIntent;

public class Status {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
