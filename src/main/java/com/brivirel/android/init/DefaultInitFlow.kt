package com.brivirel.android.init

import android.annotation.SuppressLint
import com.brivirel.android.Platforms
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.initModuleIfExist
import com.brivirel.android.config.initModulesIfExist
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.module.ModuleType
import java.util.concurrent.TimeUnit

class DefaultInitFlow : InitFlow() {

    @SuppressLint("CheckResult")
    override fun initialize(configHolder: RemoteConfig) {
        l.a.b.a("DefaultInitFlow begin")
        // An invalid config throws, but a missing distribution or premium-configuration match
        // returns silently with no module initialized and isEnabled left as it was.
        if (!configHolder.isValid()) throw RuntimeException("Platforms config not valid!")

        val customFlowValue = features.isCustomAbTestEnabled()
        l.a.b.a("custom AB test is $customFlowValue")

        val configs = configHolder.platformDistributionConfigs.firstOrNull { it.distributionType == Platforms.distributionType }?.configs
                ?: return

        configs
                .firstOrNull { it.premiumConfiguration == Platforms.premiumConfiguration }
                ?.let { appConfig ->
                    val testEnabled = appConfig.isHoustonEnabled() || customFlowValue
                    l.a.b.a("Platforms SDK's A/B test mode is enabled: $testEnabled")

                    l.a.b.a("Initializing platforms SDK's: Session Tracker -> AM3G -> Advertiser -> Adjust -> TransactionManager")
                    // These modules start in every case, always before Analytics.
                    appConfig.initModulesIfExist(
                            ModuleType.SessionTracker,
                            ModuleType.Am3,
                            ModuleType.Advertiser,
                            ModuleType.Adjust,
                            ModuleType.TransactionManager)

                    // Without a test, Analytics starts at once and ldTrack is never set.
                    if (!testEnabled) {
                        l.a.b.a("no AB Test")
                        l.a.b.a("Initializing Analytics")
                        appConfig.initModulesIfExist(ModuleType.Analytics)
                        isEnabled = true
                        l.a.b.a("initialization finished")
                    } else {
                        var timerDisposable: h.a.s.b? = null
                        l.a.b.a("start waiting for attribution")
                        // The timer is assigned below, so the listener reads it only once attribution arrives
                        Platforms.registry.observeAttribution().x { attribution ->
                            l.a.b.a("attribution is ready")
                            // Attribution arrived, so the 3000 ms timer must not go on to throw or
                            // warn.
                            timerDisposable?.dispose()
                            // ldTrack is set before Analytics initializes, so Analytics starts
                            // with the attribution source already in the config.
                            appConfig.ldTrack = attribution.source
                            l.a.b.a("Initializing Analytics")
                            appConfig.initModulesIfExist(ModuleType.Analytics)
                            l.a.b.a("got ldTrackId ${attribution.source}, going to track config to adjust")
                            (ModuleType.Adjust.getModuleInitializer() as AdjustApi).trackLdTrackId(attribution.source, appConfig)
                            (ModuleType.TransactionManager.getModuleInitializer() as TransactionManagerApi).setLdTrackId(attribution.source)
                            isEnabled = true
                            l.a.b.a("initialization finished")
                        }
                        // With the built-in test, Houston is started. With a custom test, Houston
                        // is not started and the attribution must come from elsewhere; only the
                        // timer guards its absence.
                        if (!customFlowValue) {
                            l.a.b.a("Initializing Houston")
                            appConfig.initModuleIfExist(ModuleType.Houston)
                        } else {
                            timerDisposable = h.a.a.e(3000, TimeUnit.MILLISECONDS)
                                    .b(h.a.r.b.a.a())
                                    .c {
                                        // If no ldTrack arrives within 3000 ms, strict mode
                                        // throws; otherwise it only reports.
                                        if (features.isStrictMode()) throw RuntimeException("LdTrack value was not provided from external AB test tool")
                                        l.a.b.d("LdTrack value was not provided from external AB test tool")
                                    }
                        }
                    }
                }
    }
}
