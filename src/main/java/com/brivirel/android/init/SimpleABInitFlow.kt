/*
 * Runs a stricter A/B startup that proceeds only when the selected app config has Houston enabled;
 * otherwise it logs a warning and leaves the flow disabled. It initializes only SessionTracker,
 * Adjust and TransactionManager up front. It registers an attribution listener before starting
 * Houston. On attribution, it records the source on the config, forwards it to Adjust and
 * TransactionManager, and enables the flow.
 */
package com.brivirel.android.init

import com.brivirel.android.Platforms
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.ConfigModulesKt
import com.brivirel.android.attribution.LdTrackIdSetter
import com.brivirel.android.attribution.LdTrackIdTracker
import com.brivirel.android.module.ModuleType
import timber.log.Timber

class SimpleABInitFlow : InitFlow() {

    override fun start(configHolder: RemoteConfig) {
        Timber.d("SimpleABInitFlow begin")
        if (!ConfigModulesKt.isValid(configHolder)) throw RuntimeException("Platforms config not valid!")

        val appConfigs = configHolder.platforms.firstOrNull { it.distributionType == Platforms.distributionType }?.configs
                ?: return

        appConfigs
                .firstOrNull { it.premiumConfiguration == Platforms.premiumConfiguration }
                ?.also { appConfig ->
                    if (!ConfigModulesKt.isHoustonEnabled(appConfig)) {
                        Timber.w("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
                        return
                    }
                }
                ?.let { appConfig ->
                    Timber.d("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager")
                    // Unlike DefaultInitFlow, Am3, Advertiser and Analytics are not initialized in
                    // this flow.
                    ConfigModulesKt.initModulesIfExistWithConfig(appConfig, ModuleType.SessionTracker,
                            ModuleType.Adjust,
                            ModuleType.TransactionManager)

                    Timber.d("start waiting for attribution")
                    // The listener is registered before Houston is initialized, so it is already
                    // in place for an attribution emitted during or after that initialization.
                    Platforms.registry.subject.subscribe { attribution ->
                        Timber.d("attribution is ready")
                        appConfig.ldTrack = attribution.source
                        Timber.d("got ldTrackId ${attribution.source}, going to track it to adjust")
                        (ModuleType.Adjust.getModuleInitializer() as LdTrackIdTracker).trackLdTrackId(attribution.source, appConfig)
                        (ModuleType.TransactionManager.getModuleInitializer() as LdTrackIdSetter).setLdTrackId(attribution.source)
                        // The flow becomes enabled only from inside this listener, after
                        // attribution has been handled.
                        setEnabled(true)
                        Timber.d("initialization finished")
                    }

                    Timber.d("Initializing Houston")
                    ConfigModulesKt.initModulesIfExistWithConfig(appConfig, ModuleType.Houston)

                }
    }
}
