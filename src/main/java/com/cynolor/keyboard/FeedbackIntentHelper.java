/*
 * Builds and launches a support email for user feedback. sendFeedback creates an
 * ACTION_SEND_MULTIPLE intent through buildEmailIntent and starts a chooser for it, but only when
 * some app can handle the intent. buildEmailIntent fills in the support address, a subject and a
 * body. The subject carries the app label, a date-and-time reference and a license code taken from
 * the user's purchases. The body carries device and app diagnostics below a separator.
 */
package com.cynolor.keyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cynolor.appkit.AppEnvironment;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboard.utils.UserSettings;
import com.cynolor.subscriptionkit.user.User;
import com.cynolor.subscriptionkit.user.UserPurchaseFiltersKt;

import app.core.AppType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FeedbackIntentHelper {

    /**
     * Account whose purchases decide the license code; it is set once at construction and never
     * changed.
     */
    private final User user;

    /**
     * Rejects a null user at once, so buildLicenseCode can read its purchases without checking.
     */
    public FeedbackIntentHelper(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
    }

    /**
     * Subject layout is the app label, " - Feedback #", today's date as eight digits (yyyyMMdd), a
     * six-digit counter, a literal "00" and the license code, all run together after the '#'.
     */
    private final String buildSubject(AppType appType) {
        String appName;
        switch (appType) {
            case ITRANSLATE:
                appName = "Lingora Android";
                break;
            case ITRANSLATE_VOICE:
                appName = "Lingora Talk Android";
                break;
            case CONVERSE:
                appName = "Lingora Dialog Android";
                break;
            case KEYBOARD:
                appName = "Lingora Keys Android";
                break;
            // Any AppType outside these four cases makes subject building throw instead of
            // producing a subject without an app label.
            default:
                throw new NoWhenBranchMatchedException();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(appName);
        sb.append(" - Feedback #");
        String prefix = sb.toString();
        String date = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps the last five digits of the epoch milliseconds (0 to 99999) and pads them to six,
        // so the first digit is always 0; a remainder of 4321 gives "004321".
        String counter = String.format("%06d", Arrays.copyOf(new Object[]{Long.valueOf(currentTimeMillis % 100000)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(counter, "java.lang.String.format(format, *args)");
        StringBuilder subject = new StringBuilder();
        subject.append(prefix);
        subject.append(date);
        subject.append(counter);
        subject.append("00");
        // Whether the license code gets its "r" prefix is decided by the app environment, not by
        // the caller.
        subject.append(buildLicenseCode(AppEnvironment.INSTANCE.shouldPrefixLicenseCode()));
        return subject.toString();
    }

    /**
     * Leaves four blank lines for the user's message above a "---" separator and the localized
     * hint. Below that it lists app version, API level, manufacturer and model, store name and ASR
     * state.
     */
    private final String buildBody(Context context, UserSettings userSettings) {
        String versionName;
        String osVersion = "Android " + Build.VERSION.SDK_INT;
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append(' ');
        sb.append(Build.MODEL);
        String device = sb.toString();
        // If the package lookup fails, the error is logged and versionName stays null, which
        // StringBuilder appends as the text "null" rather than failing.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Timber.e(e);
            versionName = null;
        }
        StringBuilder body = new StringBuilder();
        body.append("\n\n\n\n");
        body.append("---");
        body.append("\n");
        body.append(context.getString(R.string.please_write_your_request_above_this_line_the_data_below_will_assist_us_in_quickly_resolving_your_request));
        body.append("\nv.");
        body.append(versionName);
        body.append(" | ");
        body.append(osVersion);
        body.append(" | ");
        body.append(device);
        body.append("\n");
        body.append("Google Play");
        body.append(" | ");
        StringBuilder result = new StringBuilder();
        result.append(body.toString());
        // Prints ON whenever userSettings.isInitialized() returns true and OFF otherwise.
        result.append("System ASR ");
        result.append(userSettings.isInitialized() ? "ON" : "OFF");
        return result.toString();
    }

    /**
     * The recipient extra must be a String array, here holding the single address from resources;
     * subject and body are plain string extras.
     */
    private final Intent buildEmailIntent(Context context, UserSettings userSettings, AppType appType) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");
        String string = context.getString(R.string.support_email_address);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.support_email_address)");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{string});
        intent.putExtra(Intent.EXTRA_SUBJECT, buildSubject(appType));
        intent.putExtra(Intent.EXTRA_TEXT, buildBody(context, userSettings));
        return intent;
    }

    /**
     * Adds the LicenseType weights for each kind of purchase the user holds: 0 with none, +1 for
     * any pro purchase and +2 for any legacy purchase, so the total ranges from 0 to 3.
     */
    public final String buildLicenseCode(boolean prefixed) {
        int licenseTypeValue = LicenseType.FREE.getLicenseTypeValue();
        if (!UserPurchaseFiltersKt.proUserPurchases(this.user.getPurchases()).isEmpty()) {
            licenseTypeValue += LicenseType.PRO.getLicenseTypeValue();
        }
        if (!UserPurchaseFiltersKt.legacyUserPurchases(this.user.getPurchases()).isEmpty()) {
            licenseTypeValue += LicenseType.LEGACYPREMIUM.getLicenseTypeValue();
        }
        // Worked values: 0 gives "00", 1 gives "01", 2 (binary "10") gives "10" and 3 (binary
        // "11") gives "11", so the tens digit flags legacy and the units digit flags pro.
        String binaryString = Integer.toBinaryString(licenseTypeValue);
        Intrinsics.checkExpressionValueIsNotNull(binaryString, "Integer.toBinaryString(userLicense)");
        // the binary digits are formatted as a decimal number
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(binaryString)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        // The unprefixed result is the bare two digits; the prefixed form looks like "r11".
        if (!prefixed) {
            return format;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("r");
        sb.append(format);
        return sb.toString();
    }

    /**
     * A null context is silently ignored, while a null userSettings or appType throws from the
     * checks.
     */
    public final void sendFeedback(Context context, UserSettings userSettings, AppType appType) {
        Intrinsics.checkParameterIsNotNull(userSettings, "userSettings");
        Intrinsics.checkParameterIsNotNull(appType, "appType");
        if (context == null) {
            return;
        }
        Intent intent = buildEmailIntent(context, userSettings, appType);
        Intent chooser = Intent.createChooser(intent, null);
        // Resolution is tested on the email intent, not the chooser; if no app can handle it,
        // nothing is shown and no error is raised.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    /**
     * Values are weights added together in buildLicenseCode, so each combination of pro and legacy
     * purchases yields a distinct total.
     */
    public enum LicenseType {
        FREE(0),
        PRO(1),
        LEGACYPREMIUM(2);

        private final int licenseTypeValue;

        private LicenseType(int licenseTypeValue) {
            this.licenseTypeValue = licenseTypeValue;
        }

        public final int getLicenseTypeValue() {
            return this.licenseTypeValue;
        }
    }
}
