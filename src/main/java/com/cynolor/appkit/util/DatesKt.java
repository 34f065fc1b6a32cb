/*
 * formatDateTime renders epoch millis in the default time zone as the device's long date format, a
 * comma and a space, then the device's time format; toSeconds converts milliseconds to whole
 * seconds.
 */
package com.cynolor.appkit.util;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DatesKt {
    public static final String formatDateTime(long timeInMillis, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
        instance.setTimeInMillis(timeInMillis);
        Date time = instance.getTime();
        java.text.DateFormat longDateFormat = android.text.format.DateFormat.getLongDateFormat(context);
        // Android's getTimeFormat follows the user's 12- or 24-hour setting taken from the
        // context.
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        StringBuilder sb = new StringBuilder();
        sb.append(longDateFormat.format(time));
        sb.append(", ");
        sb.append(timeFormat.format(time));
        return sb.toString();
    }

    public static final long toSeconds(long millis) {
        // TimeUnit truncates toward zero: 1999 gives 1 and -1500 gives -1.
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }
}
