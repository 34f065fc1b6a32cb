/*
 * Gathers details about the device, the app and advertising from the Context, the Build constants,
 * the Adjust SDK and the Google Play services advertising id client. Most getters read their
 * source again on each call. The locale and screen type getters share one Configuration that is
 * loaded lazily. The device uuid is read by reflection from the live Adjust instance, and if that
 * fails, from the activity state Adjust stored on disk. Most lookups that fail are logged and
 * return null or false instead of throwing.
 */
package com.brivirel.android.transaction.manager.device

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import timber.log.Timber
import java.lang.reflect.Field
import java.util.Locale

class DeviceInfoProvider(private val context: Context) {

    /**
     * Fetched once on first use and then shared by getLocale and getScreenType.
     */
    private val configuration by lazy { context.resources.configuration }

    // Reads the uuid from the running Adjust instance's internal activity state via reflection.
    private fun getAdjustUuid(): String? {
        return try {
            val instance = Adjust.getDefaultInstance()
            // Follows three private fields in turn: instance, activityHandler, activityState,
            // uuid. A missing field, a null link or a uuid that is not a String throws, is caught,
            // and gives null.
            val field = findField(AdjustInstance::class.java, "activityHandler")
            field.isAccessible = true
            val activityHandler = field.get(instance)
            val stateField = findField(ActivityHandler::class.java, "activityState")
            stateField.isAccessible = true
            val activityState = stateField.get(activityHandler)
            val uuidField = findField(ActivityState::class.java, "uuid")
            uuidField.isAccessible = true
            val uuid = uuidField.get(activityState)
            uuid as String
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    // Falls back to the activity state Adjust persisted on disk.
    private fun getStoredAdjustUuid(): String? {
        return try {
            // Util.readObject returns null when nothing is stored, and that gives a null uuid.
            val activityState = Util.readObject(
                context,
                "AdjustIoActivityState",
                "Activity state",
                ActivityState::class.java
            )
            if (activityState != null) {
                val uuidField = findField(ActivityState::class.java, "uuid")
                uuidField.isAccessible = true
                val uuid = uuidField.get(activityState)
                uuid as String
            } else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * getDeclaredField sees only the fields of the exact class, so this walks up the superclasses.
     * When no superclass is left, it rethrows the first NoSuchFieldException.
     */
    private fun findField(clazz: Class<*>, fieldName: String): Field {
        return try {
            clazz.getDeclaredField(fieldName)
        } catch (e: NoSuchFieldException) {
            val superClazz = clazz.superclass ?: throw e
            findField(superClazz, fieldName)
        }
    }

    private fun getLocale(): Locale? {
        var locale: Locale? = null
        // On API 24 and later, the first entry of the locale list is used. Older releases, or an
        // empty list, fall back to configuration.locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = configuration.locales
            if (locales != null && locales.size() > 0) {
                locale = locales[0]
            }
        }
        if (locale == null) {
            locale = configuration.locale
        }
        return locale
    }

    fun getPlatform() = "android"

    fun getLibraryVersion() = "2.7.2"

    /**
     * The live Adjust instance is tried first, and the copy on disk is read only when that gives
     * null.
     */
    fun getDeviceUuid() = getAdjustUuid() ?: getStoredAdjustUuid()

    fun getAdid() = Adjust.getAdid()

    fun getSdkVersion(): String? {
        return try {
            "android4.21.0"
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun getAdvertisingId(): String? {
        return try {
            // getAdvertisingIdInfo blocks and throws when called on the main thread. Here that
            // ends in the catch as null, as does a device without Play services.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.id
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun getAppVersion(): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ignored: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getCountry(): String? = getLocale()?.country

    fun getCpuAbi(): String? {
        val abiList: Array<String>? = run {
            // SUPPORTED_ABIS exists from API 21. Older releases get an empty array and so fall
            // back to Build.CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Build.SUPPORTED_ABIS
            } else emptyArray<String>()
        }
        return if (abiList == null || abiList.isEmpty()) Build.CPU_ABI
        else abiList[0]
    }

    fun getModel(): String? = Build.MODEL

    fun getScreenType(): String? =
        with(configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            when (this) {
                Configuration.SCREENLAYOUT_SIZE_SMALL,
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"
                Configuration.SCREENLAYOUT_SIZE_LARGE,
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
                else -> null
            }
        }

    fun getFacebookAttributionId(): String? {
        return try {
            val uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
            val projection = arrayOf("aid")
            // Queries an external content provider for the column "aid". A null cursor (no such
            // provider), an empty cursor or any exception gives null.
            val curCheck = context.contentResolver.query(uri, projection, null, null, null)
            if (curCheck == null) {
                return null
            } else if (!curCheck.moveToFirst()) {
                curCheck.close()
                return null
            } else {
                val attributionId = curCheck.getString(curCheck.getColumnIndex("aid"))
                curCheck.close()
                return attributionId
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getDisplay(): String? = Build.DISPLAY

    fun getLanguage(): String? = getLocale()?.language

    fun getOsVersion(): String? = Build.VERSION.RELEASE

    fun getPackageName(): String? = context.packageName

    fun isLimitAdTrackingEnabled(): Boolean {
        // Uses the same client call as getAdvertisingId, and returns false when the info cannot be
        // read.
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.isLimitAdTrackingEnabled
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
