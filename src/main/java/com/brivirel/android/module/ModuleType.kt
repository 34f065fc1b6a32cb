/*
 * Maps each platform module to the fully qualified name of its initializer class, plus two numeric
 * codes per module. An initializer is created by reflection, and only when ModuleRegistry reports
 * the module as available. Every failure yields null instead of an exception, so callers decide
 * how to handle an absent module.
 */
package com.brivirel.android.module

import timber.log.Timber

enum class ModuleType(
        val indicatorClass: String,
        val beforeInit: Long,
        val afterInit: Long
) {

    SessionTracker(indicatorClass = "com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer",
                    beforeInit = 0x65,
                    afterInit = 0x66),

    Oem(indicatorClass = "com.brivirel.platforms.oem.OemModuleInitializer",
            beforeInit = 0x67,
            afterInit = 0x68),

    Am3(indicatorClass = "com.brivirel.am3.Am3ModuleInitializer",
            beforeInit = 0x69,
            afterInit = 0x6A),

    Advertiser(indicatorClass = "com.brivirel.ads.OptimizerInitModule",
            beforeInit = 0x6B,
            afterInit = 0x6C),

    Houston(indicatorClass = "com.brivirel.android.houston.HoustonModule",
            beforeInit = 0x6D,
            afterInit = 0x6E),

    Adjust(indicatorClass = "com.brivirel.android.AdjustInitModule",
            beforeInit = 0x6F,
            afterInit = 0x70),

    Analytics(indicatorClass = "com.brivirel.android.AnalyticsModuleInitializer",
            beforeInit = 0x71,
            afterInit = 0x72),

    TransactionManager(indicatorClass = "com.brivirel.android.transaction.manager.TransactionManagerInitializer",
            beforeInit = 0x73,
            afterInit = 0x74),

    Answers(indicatorClass = "com.crashlytics.android.answers.Answers",
            beforeInit = 0x75,
            afterInit = 0x76);

    fun getModuleInitializer(): ModuleInitializer? {
        // Availability is checked before any reflection, so a module that is not registered never
        // triggers class loading.
        return if (ModuleRegistry.instance.isAvailable(this)) {
            try {
                // Each call creates a fresh instance through the public no-argument constructor. A
                // missing class, a failed construction or a type that is not a ModuleInitializer
                // all land in the catch below.
                Class.forName(indicatorClass).newInstance() as ModuleInitializer
            } catch (e: Exception) {
                Timber.w("Load of module $indicatorClass failed")
                e.printStackTrace()
                null
            }
        } else {
            Timber.w("Load of module $indicatorClass failed - doesn't exist")
            null
        }
    }

    fun logModuleConfigAbsent() {
        // The enum constant's name fills the %s placeholder, so the warning names the module whose
        // config is missing.
        Timber.w("%s module init failed. Module config is not provided. Check your platforms sdk config json.",
                this.toString())
    }
}
