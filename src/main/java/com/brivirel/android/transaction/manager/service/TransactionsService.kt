/*
 * Runs as a started Android service that connects to Play Billing and then either verifies stored
 * purchases or sends changed ones, retrying on failure. A start intent carries the update_status
 * flag, which picks the mode, and an optional attempt number. When billing setup finishes,
 * checkPurchases launches the chosen work in the data manager's coroutine scope. Work that fails
 * by throwing reaches ExceptionHandler, which posts a delayed RetryRunnable on the companion's
 * shared Handler, and that runnable starts the service again. A start that arrives while billing
 * is ready sets repeatPending, so the running check launches once more.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.client.TransactionManagerImpl
import com.brivirel.android.transaction.manager.client.VerificationResultBus
import com.brivirel.android.transaction.manager.result.InternalVerificationResult
import com.brivirel.android.transaction.manager.result.PurchaseData
import com.brivirel.android.transaction.manager.device.TransactionPrefs
import com.brivirel.android.transaction.manager.verification.TransactionDataManager
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal class TransactionsService : Service() {

    companion object Starter {

        /**
         * Lives in the companion, so retries posted here outlive a destroyed service instance;
         * Handler() binds to the looper of the thread that first touches Starter.
         */
        private val handler = Handler()

        /**
         * Sends no attempt extra, so onStartCommand reads attempt 0 when this start opens a new
         * connection.
         */
        fun startWithUpdate(updateStatus: Boolean) {
            val intent = Intent(AppContext.get(), TransactionsService::class.java)
            intent.putExtra("update_status", updateStatus)
            AppContext.get().startService(intent)
        }

        /**
         * Used only by RetryRunnable; carrying attempt lets scheduleNextAttempt keep counting
         * across service restarts.
         */
        private fun sendStartIntent(attempt: Int, updateStatus: Boolean) {
            val intent = Intent(AppContext.get(), TransactionsService::class.java)
            intent.putExtra("attempt", attempt)
            intent.putExtra("update_status", updateStatus)
            AppContext.get().startService(intent)
        }

    }

    /**
     * Supplies both the coroutine scope used by launch and the billing reads and writes.
     */
    private val dataManager: TransactionDataManager by lazy { TransactionManagerImpl.transactionsConfig }

    private val prefs: TransactionPrefs by lazy { TransactionPrefs(this) }

    private val purchaseUpdateListener = PurchaseUpdateListener()
    private val setupListener = SetupListener()
    private lateinit var billingClient: BillingClient

    /**
     * True from startConnection until onBillingSetupFinished, so extra starts in between do not
     * open a second connection.
     */
    private var connecting = false

    private var updateStatus = false
    /**
     * Set when a start arrives while billing is ready; the running check clears it and calls
     * checkPurchases once more.
     */
    private var repeatPending = false
    private var attempt = 0
    private var checkJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Timber.tag("TransactionManager").d("TransactionsService: onCreate")
        val builder = BillingClient.newBuilder(this)
        builder.enablePendingPurchases()
        builder.setListener(purchaseUpdateListener)
        billingClient = builder.build()
    }

    override fun onDestroy() {
        Timber.tag("TransactionManager").d("TransactionsService: onDestroy")
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Taken from every non-null intent, even when no new connection is opened, so a
            // pending repeat uses the latest flag.
            updateStatus = intent.extras?.getBoolean("update_status") ?: false
        }
        // Already connected: reset the retry count and drop queued retries, because the repeat
        // will rerun the check instead.
        if (billingClient.isReady) {
            repeatPending = true
            attempt = 0
            cancelScheduledAttempts()
            Timber.tag("TransactionManager").d("TransactionsService is already connected. Repeat is scheduled.")
            return START_REDELIVER_INTENT
        }
        if (connecting) {
            Timber.tag("TransactionManager").d("TransactionsService is already connecting to IAB")
            return START_REDELIVER_INTENT
        }
        if (intent != null) {
            // Attempt is read only when a new connection starts.
            attempt = intent.getIntExtra("attempt", 0)
        }
        billingClient.startConnection(setupListener)
        connecting = true
        return START_REDELIVER_INTENT
    }

    private fun checkPurchases() {
        // A job replaced here completes with CancellationException, so its completion handler does
        // not stop the service.
        checkJob?.cancel()
        val exceptionHandler = ExceptionHandler(this)
        val job = dataManager.launch(exceptionHandler) {
            if (updateStatus) verify() else trackPurchases()
        }
        // Success or failure stops the service; after a failure, ExceptionHandler has posted a
        // retry on the static handler, and that retry restarts the service.
        job.invokeOnCompletion { if (it !is CancellationException) stopSelf() }
        checkJob = job
    }

    private fun trackPurchases() {
        Timber.tag("TransactionManager").d("TransactionsService: try to track purchases")

        // A null result means nothing needs to be sent, and the work ends without error.
        val rawPurchases = dataManager.getChangedPurchases(billingClient)
        if (rawPurchases != null) {
            val isTracked = TransactionManagerImpl.checkPurchases(rawPurchases)
            Timber.tag("TransactionManager").d("TransactionsService: result of track purchases $isTracked")
            if (isTracked) {
                // Saved only after TransactionManagerImpl.checkPurchases reports success.
                dataManager.savePurchases(rawPurchases)
            }
            // Checked before the failure throw, so a pending repeat is launched even when this
            // send failed.
            if (repeatPending) {
                repeatPending = false
                Timber.tag("TransactionManager").d("TransactionsService: need repeat sending purchases")
                checkPurchases()
            }
            if (!isTracked) {
                Timber.tag("TransactionManager").d("TransactionsService: Repeat sending purchases: reason: failed request")
                // Throwing is how a retry is asked for: ExceptionHandler turns it into
                // scheduleNextAttempt.
                throw IllegalStateException("Repeat send purchases")
            }
        } else {
            Timber.tag("TransactionManager").d("TransactionsService: no need to track purchases")
        }
    }

    private suspend fun verify() {
        Timber.tag("TransactionManager").d("TransactionsService: try to verify purchases")
        val purchases = dataManager.getUnverifiedPurchases(billingClient)
        if (purchases != null) {
            verify(purchases)
        } else {
            val storedPurchases = dataManager.purchases
            // With nothing stored and no earlier sync, an empty result is still published so
            // subscribers get an answer on the first run.
            if (storedPurchases.isEmpty() && !prefs.isSynced) {
                Timber.tag("TransactionManager").d("TransactionsService: Handle undefined verification result on first sync")
                handleUndefinedVerificationResult()
            } else {
                Timber.tag("TransactionManager").d("TransactionsService: No need to verify purchases")
            }
        }
        // Reached only when nothing above threw, so a failed verify(purchases) leaves isSynced
        // false.
        prefs.isSynced = true
    }

    private suspend fun verify(purchases: List<PurchaseData>) {
        val internalVerificationResult = TransactionManagerImpl.fetchVerification(purchases)
        val verificationResult =
                dataManager.handleVerificationResult(billingClient, internalVerificationResult, purchases)
        // Publishing and the repeat check run on Main, and join waits for them, so subscribers
        // have the result before the check below can throw.
        dataManager.launch(Dispatchers.Main) {
            VerificationResultBus.publish(verificationResult)
            if (repeatPending) {
                repeatPending = false
                Timber.tag("TransactionManager").d("TransactionsService: need repeat verification")
                checkPurchases()
            }
        }.join()
        // For example, status VALID with one subscription at CANNOT_VERIFY still throws and gets
        // retried.
        if (verificationResult.status != Status.VALID ||
            verificationResult.purchasesVerification?.hasUnverifiable() == true
        ) {
            Timber.tag("TransactionManager").d(
                "TransactionsService: Repeat verification: reason:" +
                        " status = ${verificationResult.status.name}" +
                        " purchase has cannotVerifyStatus = ${verificationResult.purchasesVerification?.hasUnverifiable() == true}"
            )
            throw IllegalStateException("Repeat verification")
        }
    }

    // True when any subscription or in-app purchase could not be verified
    private fun PurchasesVerification.hasUnverifiable(): Boolean {
        val subs = this.subscriptions.find { it.validationStatus == Status.CANNOT_VERIFY }
        val inapps = this.inapps.find { it.validationStatus == Status.CANNOT_VERIFY }
        return subs != null || inapps != null
    }

    private suspend fun handleUndefinedVerificationResult() {
        val internalVerificationResult = InternalVerificationResult()
        val verificationResult = dataManager.handleVerificationResult(
            billingClient,
            internalVerificationResult,
            emptyList()
        )
        VerificationResultBus.publish(verificationResult)
    }

    private fun scheduleNextAttempt() {
        // Clearing first keeps at most one retry pending on the handler.
        cancelScheduledAttempts()
        Timber.tag("TransactionManager").d("TransactionsService: scheduleNextAttempt $attempt")
        val tracker = SessionTracker.getInstance()
        // Traced: attempt 0 fails and posts attempt 1 after 2000 ms, and attempt 1 posts 2 after
        // 2000 ms. Attempts 2 to 9 post the next one after 15000 ms, and a failing attempt 10
        // posts nothing.
        if (tracker.isStarted && attempt < 10) {
            // The first attempts are retried quickly, later ones with a longer pause
            val delay = if (attempt + 1 < 3) 2000L else 15000L
            handler.postDelayed(RetryRunnable(attempt + 1, updateStatus), delay)
            Timber.tag("TransactionManager").d("TransactionsService: Next attempt is scheduled")
        } else {
            Timber.tag("TransactionManager").d("TransactionsService: App is not on screen or attempts count ended. Cancel attempts.")
        }
    }

    private fun cancelScheduledAttempts() = handler.removeCallbacksAndMessages(null)

    /**
     * Carries the next attempt number and the mode flag into the new start intent.
     */
    private class RetryRunnable constructor(
            private val attempt: Int,
            private val updateStatus: Boolean
    ) : Runnable {

        override fun run() {
            val tracker = SessionTracker.getInstance()
            // Checked again when it fires, because the session may have stopped during the delay.
            if (!tracker.isStarted) {
                Timber.tag("TransactionManager").d("TransactionsService: App is not on screen. Cancel attempts.")
                return
            }
            sendStartIntent(attempt, updateStatus)
        }
    }

    private class PurchaseUpdateListener : PurchasesUpdatedListener {
        /**
         * Ignores every update; purchases are read through dataManager instead.
         */
        override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) = Unit
    }

    private inner class SetupListener : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Timber.tag("TransactionManager").d("TransactionsService: filling setup finished, code: ${billingResult.responseCode}")
            // Cleared before checking, so a later start can reconnect; the check runs whatever
            // responseCode is.
            connecting = false
            checkPurchases()
        }

        override fun onBillingServiceDisconnected() {
            Timber.tag("TransactionManager").d("TransactionsService: billing disconnected")
            // The cancelled job neither stops the service nor reaches ExceptionHandler, so no
            // retry is scheduled here.
            checkJob?.cancel()
        }
    }

    /**
     * Given to launch as a context element; it receives uncaught non-cancellation exceptions from
     * the check job and turns each into one scheduleNextAttempt call.
     */
    private class ExceptionHandler(private val service: TransactionsService) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.tag("TransactionManager").d("TransactionsService: handle exception $exception")
            service.scheduleNextAttempt()
        }
    }
}
