/*
 * Holds process-wide platform state and runs its one-time setup. initialize runs under a lock and
 * stores the application, analytics listener and config provider. It then turns on performance
 * tracking for premium users, parses the remote config, resolves and logs the distribution type,
 * records the license type and starts the chosen init flow. The order matters: the lazy resolver
 * behind distributionType reads infrastructureConfigProvider and configHolder, so both must be
 * assigned before its first read.
 */
package com.brivirel.android

import android.app.Application
import com.brivirel.android.config.ConfigLoader
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.UserTier
import com.brivirel.android.attribution.AttributionSubject
import com.brivirel.android.attribution.AttributionReadiness
import com.brivirel.android.init.InitFlowSelector
import com.brivirel.android.init.PlatformConfig
import com.brivirel.android.module.ModuleType
import com.brivirel.android.performance.PerformanceTracker
import com.brivirel.android.verification.VerificationListener
import io.reactivex.subjects.PublishSubject
import logging.core.log

object Platforms {

    val registry = AttributionSubject()

    /**
     * Platform-specific configuration provider.
     * Initialized in [initialize].
     */
    lateinit var infrastructureConfigProvider: PlatformConfig

    /**
     * Parsed platforms configuration.
     * Initialized in [initialize].
     */
    lateinit var configHolder: RemoteConfig

    /**
     * Premium configuration, set during Platform initialization.
     */
    lateinit var premiumConfiguration: UserTier

    /**
     * Distribution type, resolved lazily on first access.
     */
    val distributionType: DistributionType by lazy {
        // Reading this before initialize has set both lateinit fields throws; the result is
        // cached, so this path initializes the OEM module at most once.
        resolveDistributionType(configHolder)
    }

    var analytics: VerificationListener? = null
        private set

    val tickSubject: PublishSubject<Long> = PublishSubject.create()

    private fun initOemModule(configHolder: RemoteConfig): Boolean {
        val initializer = ModuleType.Oem.getModuleInitializer()
        // Needs at least one platform holding at least one config; an empty list throws on
        // indexing.
        initializer?.initModule(AppContext.application, configHolder.platforms[0].configs[0])
        // No initializer means not ready.
        return (initializer as AttributionReadiness?)?.isReady ?: false
    }

    // a Google store build is reported as OEM when the OEM module says so
    private fun resolveDistributionType(configHolder: RemoteConfig): DistributionType {
        val defaultDistributionType = infrastructureConfigProvider.store
        // The && short-circuits, so the OEM module is only touched for Google store builds.
        return if (defaultDistributionType == DistributionType.GOOGLE && initOemModule(
                configHolder
            )
        ) {
            DistributionType.OEM
        } else {
            defaultDistributionType
        }
    }

    @Synchronized
    fun initialize(
        app: Application,
        analytics: VerificationListener?,
        infrastructureConfigProvider: PlatformConfig
    ) {
        log("start Platforms initialization")
        // Later calls return here, so their arguments are ignored.
        if (AppContext.isInitialized) return

        AppContext.provideApp(app)
        log("AppContext is ready")

        Platforms.infrastructureConfigProvider = infrastructureConfigProvider
        Platforms.analytics = analytics
        PerformanceTracker.instance.isEnabled = infrastructureConfigProvider.isPremiumUser
        log("dev analytics enabled = ${PerformanceTracker.instance.isEnabled}")

        configHolder = ConfigLoader().loadConfig(infrastructureConfigProvider)
        log("platforms config is parsed")

        // This string template performs the first read of distributionType, which triggers its
        // resolution.
        log("your distribution type is $distributionType")

        premiumConfiguration = infrastructureConfigProvider.licenseType
        log("your premium configuration is $premiumConfiguration")

        val initFlow = InitFlowSelector().select()
        log("your initialization flow is $initFlow, start initialization ...")

        // The flow gets the config parsed above.
        initFlow.start(configHolder)
    }

}
