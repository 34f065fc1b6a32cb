// Host side of Robolectric's device: Settings.Secure as Robolectric keeps it, plus what every device has and
// Robolectric's lacks: an ANDROID_ID and a default keyboard (the stock one). A value a test puts in wins.
// Registered in robolectric.properties.
package standin.device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Both lookup paths, plain and per-user, go through orDevice, so either one sees the same
 * filled-in values.
 */
@Implements(Settings.Secure.class)
public class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
    /**
     * Fixed values, so every run reports the same device ID and default keyboard.
     */
    private static final String ANDROID_ID = "5f3a9c21d07e4b68";
    private static final String STOCK_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        return orDevice(name, ShadowSettings.ShadowSecure.getString(resolver, name));
    }

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
        return orDevice(name, ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle));
    }

    /**
     * Only a null from Robolectric's store is replaced; any stored value, even an empty string, is
     * returned as is, and other unset names stay null.
     */
    private static String orDevice(String name, String value) {
        if (value != null) {
            return value;
        }
        return Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID
                : Settings.Secure.DEFAULT_INPUT_METHOD.equals(name) ? STOCK_KEYBOARD : null;
    }
}
