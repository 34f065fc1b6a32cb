/*
 * Stores one integer counter in its own SharedPreferences file, reading it with a default of 0 and
 * writing each assignment through PreferencesHelper under the key held by the Key enum.
 */
package app.conversion

import android.content.Context
import android.content.SharedPreferences
import com.cynolor.appkit.PreferencesHelper
import javax.inject.Inject

class ProConversionSettings @Inject constructor(context: Context) {

    private val prefs: SharedPreferences =
        PreferencesHelper.instance.getPreferences(context, "iTranslate.ProConversionViewSettings")

    /**
     * Reads 0 until a value has been stored, so a caller that increments it gets 1 on the first
     * write.
     */
    var shownCounter: Int
        get() = prefs.getInt(Key.ProConversionViewShownCounter.key, 0)
        set(i) {
            PreferencesHelper.instance.putValue(prefs, Key.ProConversionViewShownCounter.key, i)
        }

    enum class Key(val key: String) {
        ProConversionViewShownCounter("ProConversionViewShownCounter")
    }

    companion object
}
