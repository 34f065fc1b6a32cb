/*
 * Runs the app's launch-time work from one start call. On the first launch it asks
 * PurchaseRestorer for its one-time restore and sets the launched flag. It then launches
 * coroutines on the injected scope to refresh expired licenses and to retry a pending purchase
 * verification, and finally asks the events repository to upload events. Exceptions inside those
 * coroutines are logged with Timber and not rethrown.
 */
package com.cynolor.keyboard

import com.cynolor.appkit.tracking.backend.EventsRepository
import com.cynolor.keyboard.utils.UserSettings
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Triggers startup work based on the current app state
 * (first-launch restore, license refresh, pending purchase verification, event upload).
 */
class AppStartup @Inject constructor(
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
    private val pendingPurchaseVerificationStore: PendingPurchaseStore,
    private val eventsRepository: EventsRepository,
    private val userSettings: UserSettings,
    private val purchaseRestorer: PurchaseRestorer,
    private val billingChecker: BillingProviderChecker,
    private val appDefaultScope: CoroutineScope,
) {

    /**
     * Captured once at construction, so it keeps its value even after onFirstLaunch sets
     * launchedBefore to true.
     */
    private val runFirstLaunchSetup = !userSettings.launchedBefore

    private fun onFirstLaunch() {
        restorePurchases()
        // Set as soon as the restore is requested, not when it finishes, because restoreOnInstall
        // only launches the work in the background.
        userSettings.launchedBefore = true
    }

    private fun refreshExpiredLicenses() {
        appDefaultScope.launch {
            // Each provider has its own try block, so a failure in the Google refresh does not
            // skip the Huawei refresh; both run one after the other in one coroutine.
            try {
                if (billingChecker.isGoogleAvailable()) {
                    googlePurchaseCoordinator.refreshExpiredLicenseIfNeeded()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            try {
                if (billingChecker.isHuaweiAvailable()) {
                    huaweiPurchaseCoordinator.refreshExpiredLicenseIfNeeded()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun restorePurchases() {
        purchaseRestorer.restoreOnInstall()
    }

    private fun retryFailedPurchaseVerification() {
        // Checked before launching, so no coroutine is started when nothing is pending.
        if (!pendingPurchaseVerificationStore.isPurchaseVerificationPending()) {
            return
        }

        appDefaultScope.launch {
            // The stored client type picks which coordinator retries, and the same store supplies
            // the purchase source and the switch flag.
            when (pendingPurchaseVerificationStore.billingClient) {
                PendingPurchaseStore.BillingClientType.GOOGLE -> {
                    try {
                        googlePurchaseCoordinator.retryVerificationOfPurchase(
                            purchaseSource = pendingPurchaseVerificationStore.pendingPurchaseSource,
                            isSwitching = pendingPurchaseVerificationStore.isSubscriptionSwitchPurchase,
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                PendingPurchaseStore.BillingClientType.HUAWEI -> {
                    try {
                        huaweiPurchaseCoordinator.retryVerificationOfPurchase(
                            purchaseSource = pendingPurchaseVerificationStore.pendingPurchaseSource,
                            isSwitching = pendingPurchaseVerificationStore.isSubscriptionSwitchPurchase,
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    private fun flushEvents() {
        eventsRepository.uploadEvents()
    }

    /**
     * Runs first-launch setup first, then launches the license refresh and the verification retry
     * without awaiting them, then requests the event upload; start returns before the coroutines
     * finish.
     */
    fun start() {
        if (runFirstLaunchSetup) {
            onFirstLaunch()
        }
        refreshExpiredLicenses()
        retryFailedPurchaseVerification()
        flushEvents()
    }
}
