/*
 * Singleton that wires purchase verification together. init stores the config once and then, in
 * order, builds the server client, starts purchase tracking, sets up the analytics preferences
 * tracker and subscribes to session states and VerificationResultBus. Session code 101 starts the
 * transactions service after a delay, and 202 stops it. Each verification result goes to the
 * analytics tracker on a computation thread and to the config's listener on the main thread.
 * checkPurchases and fetchVerification pass straight through to the server client.
 */
package com.brivirel.android.transaction.manager.client

import android.annotation.SuppressLint
import com.brivirel.android.AppContext
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.service.ServiceStarter
import com.brivirel.android.transaction.manager.analytics.tracker.preferences.PreferencesTracker
import com.brivirel.android.transaction.manager.crypto.PurchaseVerifier
import com.brivirel.android.transaction.manager.purchase.tracker.PurchaseEventsObserver
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.transaction.manager.device.CustomPropStore
import com.brivirel.android.transaction.manager.device.DeviceInfoProvider
import com.brivirel.android.transaction.manager.device.TransactionPrefs
import com.brivirel.android.transaction.manager.verification.TransactionDataManager
import com.brivirel.android.transaction.manager.result.InternalVerificationResult
import com.brivirel.android.transaction.manager.result.PurchaseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Main TransactionManager module class
 */
internal object TransactionManagerImpl {
    /**
     * Null until init. startService and the repeat-init check both test it.
     */
    private var config: PurchaseConfig? = null
    private val prefs: TransactionPrefs by lazy { TransactionPrefs(AppContext.get()) }
    private lateinit var serverClient: PurchaseVerifier
    private val customProperties: CustomPropStore by lazy { CustomPropStore() }
    private val serviceStarter: ServiceStarter = ServiceStarter()
    private val deviceInfo: DeviceInfoProvider by lazy { DeviceInfoProvider(AppContext.get()) }
    private lateinit var analyticsPrefsTracker: PreferencesTracker

    /**
     * Built when the object is first touched, before any init, so it can be used without a config.
     */
    val transactionsConfig: TransactionDataManager

    init {
        // The SupervisorJob keeps one failed child job from cancelling the others. Building this
        // also forces the lazy prefs on first access of the object.
        transactionsConfig = TransactionDataManager(AppContext.get(), Dispatchers.Default + SupervisorJob(), prefs)
    }

    @SuppressLint("CheckResult")
    private fun initAnalyticsPrefs() {
        // The build result is cast to PreferencesTracker, so whatever the builder returns must
        // implement that interface.
        analyticsPrefsTracker = ModuleBuilder().apply {
            dependsOn(ModuleType.Analytics)
            setImplementationClass("com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTrackerImpl")
            setStubCreator(PreferencesTracker.PreferencesTrackerFactory())
        }.build() as PreferencesTracker
        // config!! relies on init having set config first.
        analyticsPrefsTracker.init(AppContext.get(), config!!.verificationToTrackSelector)
        // This subscription is made after the tracker's init call, so updateStatus only reaches an
        // initialised tracker. The Disposable is dropped, so the subscription lasts as long as the
        // bus emits.
        VerificationResultBus.getVerificationResults()
            .observeOn(Schedulers.computation())
            .subscribe(analyticsPrefsTracker::updateStatus)
    }

    private fun initPurchaseTracking() {
        // The instance is not stored; it subscribes to the verification bus from its own
        // constructor.
        PurchaseEventsObserver(prefs)
    }

    /**
     * With no config, serverClient stays unset, so checkPurchases and fetchVerification need init
     * to have run first.
     */
    private fun initServerClient() {
        config?.let {
            serverClient = PurchaseVerifier(it, prefs, deviceInfo, customProperties)
        }
    }

    private fun flushQueue() {
        // Stops the service with an empty completion callback; nothing else happens on a session
        // stop.
        serviceStarter.stopServiceSafely {
            // Do nothing
        }
    }

    private fun resumeService() {
        startService()
    }

    @SuppressLint("CheckResult")
    private fun observeSessions() {
        SessionTracker.getInstance().sessionStates
            .subscribe {
                // session state codes reported by the session tracker
                when (it) {
                    101 -> resumeService()

                    // Any other session state code is ignored.
                    202 -> flushQueue()
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun observeVerificationResults() {
        // Results are delivered on the main thread. When the config has no listener, they are
        // dropped.
        VerificationResultBus.getVerificationResults()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                config?.verificationListener?.onVerificationResult(result)
            }
    }

    /**
     * Does nothing before init, since config is still null.
     */
    fun startService() {
        config?.let {
            // The config is captured when the start is scheduled, but isNeedUpdateStatus is read
            // only when the delayed block runs.
            serviceStarter.startServiceDelayed {
                TransactionsService.startWithUpdate(it.isNeedUpdateStatus)
            }
        }
    }

    fun init(config: PurchaseConfig) {
        // Only the first call takes effect; later calls are logged and ignored, so the first
        // config is kept.
        if (this.config != null) {
            Timber.tag("TransactionManager")
                .w("TransactionManager already initialized")
            return
        }
        // Config is set before the init steps because initServerClient and initAnalyticsPrefs read
        // it.
        this.config = config
        initServerClient()
        initPurchaseTracking()
        initAnalyticsPrefs()
        observeSessions()
        observeVerificationResults()
    }

    fun checkPurchases(purchases: List<PurchaseData>): Boolean {
        // Delegates without catching, so any exception from sendPurchases reaches the caller.
        return serverClient.sendPurchases(purchases)
    }

    fun setLdTrackId(ldTrackId: String) {
        // Writes to the lazily created prefs, so this works before init as well as after.
        prefs.ldTrackId = ldTrackId
    }

    fun fetchVerification(purchases: List<PurchaseData>): InternalVerificationResult {
        // Runs on the calling thread, because nothing here switches schedulers.
        return serverClient.verifyPurchases(purchases)
    }


}
