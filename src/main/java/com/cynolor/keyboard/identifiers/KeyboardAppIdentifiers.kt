/*
 * Gathers the keyboard app's identity values: version name and code from the package manager with
 * fixed fallbacks, a user-agent string, a random per-install UUID, a backend install id, the
 * Adjust id and the advertising id. The two install ids live in separate private SharedPreferences
 * files, one per nested holder class. The advertising info is fetched once by a coroutine started
 * in init, and advertisingId reads it lazily, so the first read fixes the value and a read before
 * the fetch finishes stays null for this object's lifetime.
 */
package com.cynolor.keyboard.identifiers

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.cynolor.appkit.LocaleReader
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers.AppIdPreferences.BackendKey.BACKEND_INSTALL_IDENTIFIER
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers.SettingsPreferences.SettingsKey.LOCAL_INSTALL_IDENTIFIER
import app.core.AppIdentifiers
import app.core.AppStore
import app.core.AppType
import app.core.CoroutineDispatcherProvider
import app.core.DeviceInfo
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class KeyboardAppIdentifiers @Inject constructor(
        override val settings: AppStore?,
        private val context: Context,
        private val localeUtil: LocaleReader,
        coroutineDispatchers: CoroutineDispatcherProvider,
        appDefaultScope: CoroutineScope
) : AppIdentifiers {

    override val appType: AppType = AppType.KEYBOARD
    override val packageName: String = "com.cynolor.keyboard.android"
    /**
     * Any failure, such as the package not being found, falls back to "1.0".
     */
    override val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        "1.0"
    }
    val versionCode: Int = try {
        // longVersionCode exists from API 28 on; toInt keeps only its low 32 bits, which hold the
        // plain versionCode part, while older releases read the deprecated Int field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.getPackageInfo(
                    context.packageName, 0
            ).longVersionCode.toInt()
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }
    } catch (e: Exception) {
        1
    }
    override val apiKey: String = "YOUR_API_KEY"

    /**
     * Rebuilt on every read, so a locale change shows up in the next value.
     */
    override val userAgent: String
        get() {
            val androidVersion = "Android ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}"
            val locale = localeUtil.getLocale()
            // With the fallbacks this reads like "com.cynolor.keyboard.android 1.0 rv:1
            // (<device>; Android 13 API 33; <locale>)".
            return """$packageName $versionName rv:$versionCode (${DeviceInfo().deviceName}; $androidVersion; ${locale})"""
        }

    /**
     * Null until something is written; writing null through putString removes the key, and apply
     * saves to disk in the background.
     */
    override var backendInstallId: String?
        get() = appIdPrefs.prefs.getString(BACKEND_INSTALL_IDENTIFIER.key, null)
        set(value) {
            appIdPrefs.prefs.edit().putString(BACKEND_INSTALL_IDENTIFIER.key, value).apply()
        }


    override val adjustId: String?
        get() = Adjust.getAdid()

    private val advertisingIdLazy = lazy {
        advertisingInfo?.id
    }
    override val advertisingId: String? by advertisingIdLazy

    /**
     * Lazy so the preferences are read only on the first installId access; the result is then kept
     * for this object's lifetime.
     */
    private val installIdLazy = lazy {
        getOrCreateLocalInstallId()
    }

    override val installId: String by installIdLazy

    override fun clipboardLabel(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    private var advertisingInfo: AdvertisingIdClient.Info? = null
    private val settingsPrefs = SettingsPreferences(context)
    private val appIdPrefs = AppIdPreferences(context)

    /**
     * A missing or empty stored value creates a new random UUID and saves it, so later reads of
     * the same preferences get that id back; a non-empty value is returned unchanged.
     */
    private fun getOrCreateLocalInstallId(): String =
            settingsPrefs.prefs.getString(LOCAL_INSTALL_IDENTIFIER.key, null).let { installId ->
                if (installId.isNullOrEmpty()){
                    val newIdentifier = UUID.randomUUID().toString()
                    settingsPrefs.prefs.edit().putString(LOCAL_INSTALL_IDENTIFIER.key, newIdentifier).apply()
                    newIdentifier
                } else {
                    installId
                }
            }

    class SettingsPreferences(context: Context) {

        enum class SettingsKey(val key: String) {
            LOCAL_INSTALL_IDENTIFIER("settings_unique_identifier")
        }

        /**
         * Uses the "<package>_preferences" name pattern of the app's default preferences file.
         */
        val prefs: SharedPreferences =  context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    class AppIdPreferences(context: Context) {

        enum class BackendKey(val key: String) {
            BACKEND_INSTALL_IDENTIFIER("backend_install_identifier")
        }

        val prefs: SharedPreferences =  context.getSharedPreferences("iTranslate_app_id_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Placed after all property initializers, which run in declaration order, so advertisingInfo's
     * null initializer and the preference holders have already run before the coroutine can
     * assign. Errors are only logged and leave advertisingInfo null.
     */
    init {
        appDefaultScope.launch(coroutineDispatchers.dispatcher) {
            try {
                advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: IOException) {
                Timber.e(e, "Error getting advertising id: Unrecoverable error connecting to Google Play services.")
            } catch (e: GooglePlayServicesRepairableException) {
                Timber.e(e, "Error getting advertising id: Encountered a recoverable error connecting to Google Play services.")
            } catch (e: GooglePlayServicesNotAvailableException) {
                Timber.e(e, "Error getting advertising id: Google Play services is not available entirely.")
            }
        }
    }
}
