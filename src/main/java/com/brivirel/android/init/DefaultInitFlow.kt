/*
 * Selects the app config for the current distribution type and premium configuration, then starts
 * the platform modules in one of two modes. Without A/B testing, it initializes Analytics right
 * away and enables the flow. In test mode, it waits on Platforms.registry.subject for attribution.
 * When attribution arrives, it stores the attribution source on the config, initializes Analytics,
 * hands the source to Adjust and TransactionManager, and only then enables the flow. Houston is
 * started only when test mode comes from the Houston config alone. When the custom A/B flag is on,
 * a 3-second timeout is armed instead.
 */
package com.brivirel.android.init

import android.annotation.SuppressLint
import com.brivirel.android.Platforms
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.ConfigModulesKt
import com.brivirel.android.attribution.LdTrackIdSetter
import com.brivirel.android.attribution.LdTrackIdTracker
import com.brivirel.android.module.ModuleType
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DefaultInitFlow : InitFlow() {

    /**
     * The Disposables returned by the subscribe calls below are not kept, and this annotation
     * silences the lint check that flags ignoring them.
     */
    @SuppressLint("CheckResult")
    override fun start(configHolder: RemoteConfig) {
        Timber.d("DefaultInitFlow begin")
        // An invalid config fails fast with an exception instead of returning quietly.
        if (!ConfigModulesKt.isValid(configHolder)) throw RuntimeException("Platforms config not valid!")

        val customFlowValue = features.isAbTestMode()
        Timber.d("custom AB test is $customFlowValue")

        // If no platform entry matches the distribution type, start returns without initializing
        // anything and without calling setEnabled.
        val configs = configHolder.platforms.firstOrNull { it.distributionType == Platforms.distributionType }?.configs
                ?: return

        configs
                .firstOrNull { it.premiumConfiguration == Platforms.premiumConfiguration }
                ?.let { appConfig ->
                    val testEnabled = ConfigModulesKt.isHoustonEnabled(appConfig) || customFlowValue
                    Timber.d("Platforms SDK's A/B test mode is enabled: $testEnabled")

                    Timber.d("Initializing platforms SDK's: Session Tracker -> AM3G -> Advertiser -> Adjust -> TransactionManager")
                    // These base modules are initialized in both modes, before the mode decides
                    // when Analytics starts.
                    ConfigModulesKt.initModulesIfExistWithConfig(appConfig,
                            ModuleType.SessionTracker,
                            ModuleType.Am3,
                            ModuleType.Advertiser,
                            ModuleType.Adjust,
                            ModuleType.TransactionManager)

                    if (!testEnabled) {
                        Timber.d("no AB Test")
                        Timber.d("Initializing Analytics")
                        ConfigModulesKt.initModulesIfExistWithConfig(appConfig, ModuleType.Analytics)
                        // Without a test, the flow is enabled at once because nothing has to wait
                        // for attribution.
                        setEnabled(true)
                        Timber.d("initialization finished")
                    } else {
                        // This is a nullable var so the attribution listener can capture it and
                        // read whatever timer is assigned to it later.
                        var timerDisposable: io.reactivex.disposables.Disposable? = null
                        Timber.d("start waiting for attribution")
                        // The timer is assigned below, so the listener reads it only once attribution arrives
                        Platforms.registry.subject.subscribe { attribution ->
                            Timber.d("attribution is ready")
                            // Disposing the timer stops the 3-second timeout from reporting a
                            // missing LdTrack value once attribution has arrived.
                            timerDisposable?.dispose()
                            // ldTrack is set on appConfig before Analytics is initialized and
                            // before it is passed to the Adjust tracker, so both calls see the
                            // attribution source.
                            appConfig.ldTrack = attribution.source
                            Timber.d("Initializing Analytics")
                            ConfigModulesKt.initModulesIfExistWithConfig(appConfig, ModuleType.Analytics)
                            Timber.d("got ldTrackId ${attribution.source}, going to track config to adjust")
                            (ModuleType.Adjust.getModuleInitializer() as LdTrackIdTracker).trackLdTrackId(attribution.source, appConfig)
                            (ModuleType.TransactionManager.getModuleInitializer() as LdTrackIdSetter).setLdTrackId(attribution.source)
                            setEnabled(true)
                            Timber.d("initialization finished")
                        }
                        // If only the Houston config enabled testing, Houston is initialized and
                        // no timer is armed. If the custom flag is set, Houston is never
                        // initialized on this path, even when its config is also enabled.
                        if (!customFlowValue) {
                            Timber.d("Initializing Houston")
                            ConfigModulesKt.initModulesIfExistWithConfig(appConfig, ModuleType.Houston)
                        } else {
                            // The timer fires after 3000 ms on the main thread, unless the
                            // attribution listener has already disposed it.
                            timerDisposable = io.reactivex.Completable.timer(3000, TimeUnit.MILLISECONDS)
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe {
                                        // In strict mode a missing attribution raises an exception
                                        // from the timer callback; otherwise it is only logged as
                                        // a warning.
                                        if (features.isStrictMode()) throw RuntimeException("LdTrack value was not provided from external AB test tool")
                                        Timber.w("LdTrack value was not provided from external AB test tool")
                                    }
                        }
                    }
                }
    }
}
