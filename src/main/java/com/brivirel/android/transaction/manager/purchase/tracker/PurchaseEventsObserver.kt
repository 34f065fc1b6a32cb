/*
 * Listens for verification results on a shared bus and, when a stored purchase event that hasn't
 * been tracked yet passes the checks, removes it from prefs and passes it with the result to an
 * analytics tracker. The tracker is built in init from an implementation class name, with a stub
 * creator as fallback, and the bus subscription starts as soon as the object is constructed.
 */
package com.brivirel.android.transaction.manager.purchase.tracker

import android.annotation.SuppressLint
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType
import com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTracker
import com.brivirel.android.transaction.manager.client.VerificationResultBus
import com.brivirel.android.transaction.manager.purchaseevent.PurchaseEvent
import com.brivirel.android.transaction.manager.device.TransactionPrefs
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
internal class PurchaseEventsObserver(
    private val prefs: TransactionPrefs
) {

    private val tracker: PurchaseEventsTracker

    init {
        tracker = ModuleBuilder().apply {
            dependsOn(ModuleType.Analytics)
            setImplementationClass("com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTrackerImpl")
            setStubCreator(PurchaseEventsTracker.NoOpTrackerProvider())
        }.build() as PurchaseEventsTracker
        VerificationResultBus
            .getVerificationResults()
            .observeOn(Schedulers.computation())
            .subscribe(::onVerificationResultChanged)
    }

    private fun isPurchaseValid(
        purchase: PurchaseEvent,
        result: VerificationResult
    ): Boolean {
        if (result.status != Status.VALID) {
            Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: cant verify purchase")
            return false
        }

        val inApp = result.purchasesVerification?.inapps?.firstOrNull { it.productId == purchase.productId }
        val subscription = result.purchasesVerification?.subscriptions?.firstOrNull { it.productId == purchase.productId }
        // When purchasesVerification is null this check is skipped, but inApp and subscription are
        // then both null, so the next check rejects the purchase.
        if (result.purchasesVerification != null && inApp == null && subscription == null) {
            Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: saved product id is not equal to verified product ids")
            return false
        }

        // One VALID match is enough: an in-app entry with another status plus a VALID subscription
        // entry returns true.
        if (inApp?.validationStatus != Status.VALID && subscription?.validationStatus != Status.VALID) {
            Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: verification status is not valid")
            return false
        }

        return true
    }

    private fun onVerificationResultChanged(result: VerificationResult) {
        // With no stored event, every result is ignored.
        val purchase = prefs.nonTrackedPurchaseEvent ?: return
        if (isPurchaseValid(purchase, result)) {
            // Cleared before tracking, so later valid results don't track the same event again.
            prefs.nonTrackedPurchaseEvent = null
            tracker.track(result, purchase)
        }
    }
}
