package com.brivirel.android.init

import com.brivirel.android.Platforms
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.initModuleIfExist
import com.brivirel.android.config.initModulesIfExist
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.module.ModuleType

class SimpleABInitFlow : InitFlow() {

    override fun initialize(configHolder: RemoteConfig) {
        l.a.b.a("SimpleABInitFlow begin")
        // An invalid config throws; a missing distribution or premium-configuration match returns
        // without initializing anything.
        if (!configHolder.isValid()) throw RuntimeException("Platforms config not valid!")

        val appConfigs = configHolder.platformDistributionConfigs.firstOrNull { it.distributionType == Platforms.distributionType }?.configs
                ?: return

        appConfigs
                .firstOrNull { it.premiumConfiguration == Platforms.premiumConfiguration }
                ?.also { appConfig ->
                    if (!appConfig.isHoustonEnabled()) {
                        l.a.b.d("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
                        // This returns from initialize itself, since the lambda is inline, so
                        // without a Houston config no module is initialized, not even
                        // SessionTracker.
                        return
                    }
                }
                ?.let { appConfig ->
                    l.a.b.a("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager")
                    // Am3, Advertiser and Analytics are never initialized in this flow.
                    appConfig.initModulesIfExist(ModuleType.SessionTracker,
                            ModuleType.Adjust,
                            ModuleType.TransactionManager)

                    l.a.b.a("start waiting for attribution")
                    Platforms.registry.observeAttribution().x { attribution ->
                        l.a.b.a("attribution is ready")
                        // ldTrack is stored before Adjust and TransactionManager are given the
                        // source. isEnabled becomes true only here, after attribution.
                        appConfig.ldTrack = attribution.source
                        l.a.b.a("got ldTrackId ${attribution.source}, going to track it to adjust")
                        (ModuleType.Adjust.getModuleInitializer() as AdjustApi).trackLdTrackId(attribution.source, appConfig)
                        (ModuleType.TransactionManager.getModuleInitializer() as TransactionManagerApi).setLdTrackId(attribution.source)
                        isEnabled = true
                        l.a.b.a("initialization finished")
                    }

                    l.a.b.a("Initializing Houston")
                    // Houston is started last, after the attribution listener is registered.
                    appConfig.initModuleIfExist(ModuleType.Houston)

                }
    }
}
