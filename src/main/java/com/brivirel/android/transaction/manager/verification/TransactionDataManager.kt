/*
 * Keeps a local Room record of Play Billing purchases and reconciles it with what the billing
 * client and a verification server report. Purchases are read from the billing client by type,
 * then compared with or merged into the stored rows to decide whether verification is needed.
 * Afterwards a verification outcome is written back: server results update each row's status,
 * activity and the next check time, and valid entries gain SKU details fetched asynchronously. The
 * existOnGoogle flags that the server step relies on are only refreshed by getUnverifiedPurchases
 * or savePurchases, so one of them should run before handleVerificationResult.
 */
package com.brivirel.android.transaction.manager.verification

import android.content.Context
import androidx.room.Room
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
import com.brivirel.android.transaction.manager.db.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.device.PurchaseEventLogger
import com.brivirel.android.transaction.manager.device.TransactionPrefs
import com.brivirel.android.transaction.manager.device.TransactionMapperKt
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.result.InternalVerificationResult
import com.brivirel.android.transaction.manager.result.PurchaseData
import com.brivirel.android.transaction.manager.result.PurchaseType
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * dbFactory is called once, during construction, to create the single database that every method
 * below reads and writes.
 */
internal class TransactionDataManager(
    context: Context,
    override val coroutineContext: CoroutineContext,
    private val prefs: TransactionPrefs,
    dbFactory: DatabaseFactory = DefaultDatabaseFactory(),
) : CoroutineScope {
    private val database: TransactionManagerDatabase = dbFactory.createDatabase(context)

    interface DatabaseFactory {
        fun createDatabase(context: Context): TransactionManagerDatabase
    }

    class DefaultDatabaseFactory : DatabaseFactory {
        override fun createDatabase(context: Context): TransactionManagerDatabase {
            // The builder does not enable main-thread queries, so Room rejects the synchronous DAO
            // calls in this class if they are made on the main thread.
            return Room.databaseBuilder(
                context,
                TransactionManagerDatabase::class.java,
                "transaction_manager_database"
            ).build()
        }
    }

    /**
     * Re-reads the database on every access, so two reads can differ if another method has written
     * in between.
     */
    val purchases: List<PurchaseData>
        get() {
            return database.getPurchaseDataDao().getValidPurchases()
                .map { TransactionMapperKt.toPurchaseDataFromDbo(it) }
        }

    /**
     * Never writes to the database. List equality depends on order, so stored [A, B] against
     * reported [B, A] counts as a change and returns the reported list.
     */
    fun getChangedPurchases(billingClient: BillingClient): List<PurchaseData>? {
        val purchases = queryPurchases(billingClient)
        val oldPurchases = database.getPurchaseDataDao()
            .getValidPurchases()
            .map { TransactionMapperKt.toPurchaseDataFromDbo(it) }
        return if (purchases.isEmpty() || purchases == oldPurchases) null else purchases
    }

    /**
     * Subscriptions are added before in-app purchases, which fixes the order that the equality
     * checks elsewhere compare against. A null purchasesList for either type is skipped rather
     * than treated as an error.
     */
    private fun queryPurchases(billingClient: BillingClient): List<PurchaseData> {
        val purchases = mutableListOf<PurchaseData>()

        val subsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        Timber.tag("TransactionManager").d("subscriptions on Google ${subsResult.purchasesList}")
        val inappResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        Timber.tag("TransactionManager").d("inapps on Google ${inappResult.purchasesList}")

        subsResult.purchasesList?.let { result ->
            addPurchasesWithSkuState(result, purchases, PurchaseType.SUBSCRIPTION)
        }

        inappResult.purchasesList?.let { result ->
            addPurchasesWithSkuState(result, purchases, PurchaseType.INAPP)
        }

        return purchases
    }

    /**
     * Pending or otherwise unfinished purchases are dropped here, so they never reach the database
     * or the change checks.
     */
    private fun addPurchasesWithSkuState(
        purchases: List<Purchase>,
        resultList: MutableList<PurchaseData>,
        type: PurchaseType
    ) {
        return purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach {
                // A purchase matching the product of the stored non-tracked event gets the fixed
                // version string. Any other purchase copies sdkVersion from its stored row, or
                // gets null if no row exists for that product.
                val sdkVersion = if (prefs.getNonTrackedPurchaseEvent()?.productId == it.sku) {
                    "2.7.2"
                } else {
                    database.getPurchaseDataDao().getByProductId(it.sku)?.sdkVersion
                }
                resultList.add(TransactionMapperKt.toPurchaseData(it, type, sdkVersion))
            }
    }

    /**
     * Returns every valid stored purchase when re-verification is due, and null when there are no
     * valid rows or nothing triggers a check. Side effect: the database is brought in line with
     * the billing client first.
     */
    fun getUnverifiedPurchases(billingClient: BillingClient): List<PurchaseData>? {
        val purchases = queryPurchases(billingClient)

        // This snapshot is taken before updatePurchaseDatabase, so the inequality below detects
        // rows that the update changed.
        val oldPurchases = database.getPurchaseDataDao().getValidPurchases()
        updatePurchaseDatabase(purchases)

        val activePurchases = database.getPurchaseDataDao().getValidPurchases()
        val nextTimeToCheck = database.getNextTimeToCheckDao().getNextTimeToCheck()

        return when {
            activePurchases.isEmpty() -> null
            // Any one trigger is enough. For example, with a stored next check time of 1000 and a
            // current time of 1500, all valid purchases are returned even if nothing changed. A
            // missing next check time disables only the time trigger.
            activePurchases.any { it.validationStatus == Status.CANNOT_VERIFY }
                    || oldPurchases != activePurchases
                    || (nextTimeToCheck != null && nextTimeToCheck.nextTimeToCheck <  System.currentTimeMillis())
            -> activePurchases.map { TransactionMapperKt.toPurchaseDataFromDbo(it) }

            else -> null
        }
    }

    // Inserts purchases not stored yet and marks stored ones by whether Google still reports them
    private fun updatePurchaseDatabase(purchases: List<PurchaseData>) {
        val oldPurchasesDbo = database.getPurchaseDataDao().getAll()

        // Rows match by productId alone, so a known product with a new purchase token is updated
        // in place rather than inserted again.
        val insertedPurchases = purchases.filter { purchase -> oldPurchasesDbo.none { it.productId == purchase.productId } }.map { TransactionMapperKt.toPurchaseDataDbo(it, true) }

        // Every stored row is rewritten. A reported purchase supplies the billing fields, while
        // id, sdkVersion, validationStatus and isActive are kept. A row not reported keeps all its
        // data but gets existOnGoogle set to false.
        val updatedPurchases = oldPurchasesDbo.map { old ->
            purchases.find { it.productId == old.productId }
                ?.let {
                    old.copy(old.id, it.productId, it.type, it.purchaseToken, it.orderId, it.bundleId,
                        it.developerPayload, true, old.sdkVersion, old.validationStatus, old.isActive)
                }
                ?: old.copy(old.id, old.productId, old.type, old.purchaseToken, old.orderId, old.bundleId,
                    old.developerPayload, false, old.sdkVersion, old.validationStatus, old.isActive)
        }

        // Inserted rows were absent from the snapshot, so the insert and the update never touch
        // the same product.
        database.getPurchaseDataDao().insertAll(insertedPurchases)
        database.getPurchaseDataDao().updateAll(updatedPurchases)
    }

    /**
     * Replaces the whole table, so earlier validation statuses and sdkVersions are lost, and every
     * saved row is marked as existing on Google.
     */
    fun savePurchases(purchases: List<PurchaseData>) {
        database.getPurchaseDataDao().deleteAll()
        database.getPurchaseDataDao().insertAll(purchases.map { TransactionMapperKt.toPurchaseDataDbo(it, true) })
    }

    /**
     * The next check time is stored before any rows change. In-app and subscription verifications
     * are applied against the same row snapshot, and the filtered lists are then rebuilt into the
     * result and enriched with SKU details.
     */
    private suspend fun applyServerResult(billingClient: BillingClient, result: ServerPurchaseVerificationResult): PurchasesVerification {
        saveNextCheckTime(result.nextCheckTime)

        val oldPurchases = database.getPurchaseDataDao().getAll()

        val inapps = applyServerVerifications(oldPurchases, result.inapps)
        val subscriptions = applyServerVerifications(oldPurchases, result.subscriptions)
        val purchasesVerification = TransactionMapperKt.toPurchasesVerification(ServerPurchaseVerificationResult(subscriptions, inapps, result.nextCheckTime))
        return prepareResult(billingClient, purchasesVerification)
    }

    /**
     * Removing from a copy while iterating the original avoids modifying the list being looped
     * over. A null input returns null, and a verification with no stored row passes through
     * unchanged with no database write.
     */
    private fun <T : ServerVerification> applyServerVerifications(
        oldPurchases: List<PurchaseDataDbo>,
        purchases: List<T>?
    ): List<T>? {
        val mutableVerifications = purchases?.toMutableList()

        purchases?.forEach { verification ->
            val purchase =
                oldPurchases.find { verification.productId == it.productId }

            when {
                purchase != null -> when {
                    // removed on server and no longer reported by Google
                    verification.remove && !purchase.existOnGoogle -> {
                        database.getPurchaseDataDao().delete(purchase)
                        mutableVerifications?.remove(verification)
                    }

                    // Here the row is kept, and the verification stays in the result with its
                    // status updated.
                    verification.remove && purchase.existOnGoogle -> {
                        PurchaseEventLogger.instance.logRemovedPurchase(verification.productId)
                        updateVerificationStatus(verification, purchase)
                    }

                    else -> updateVerificationStatus(verification, purchase)
                }
            }
        }

        return mutableVerifications
    }

    private fun updateVerificationStatus(
        verification: ServerVerification,
        purchase: PurchaseDataDbo
    ) {
        // Activity comes from the server data when present and otherwise keeps the stored value.
        // The status is always replaced with the server's.
        val isActive = verification.data?.active ?: purchase.isActive
        database.getPurchaseDataDao().update(
            purchase.copy(purchase.id, purchase.productId, purchase.type, purchase.purchaseToken, purchase.orderId,
                purchase.bundleId, purchase.developerPayload, purchase.existOnGoogle, purchase.sdkVersion,
                TransactionMapperKt.toStatus(verification.validationStatus), isActive)
        )
    }

    suspend fun handleVerificationResult(
        billingClient: BillingClient,
        internalResult: InternalVerificationResult,
        purchases: List<PurchaseData>
    ): VerificationResult {
        val serverResult = internalResult.serverVerificationResult
        // A VALID status without a server result takes the fallback branch and still reports
        // VALID, with statuses taken from the stored rows.
        return if (internalResult.status == Status.VALID && serverResult != null) {
            val verifications = applyServerResult(billingClient, serverResult)
            VerificationResult(Status.VALID, verifications)
        } else {
            // In case of fail status we should fill result from purchaseData status
            val verifications = buildPurchasesVerification(internalResult, purchases)
            VerificationResult(internalResult.status, verifications)
        }
    }

    /**
     * Each purchase reads its own stored row. Without one it falls back to the overall internal
     * status and counts as active.
     */
    private fun buildPurchasesVerification(
        internalResult: InternalVerificationResult,
        purchases: List<PurchaseData>
    ): PurchasesVerification {
        val subscriptions = purchases.filter { it.type == PurchaseType.SUBSCRIPTION }
            .map {
                val purchase = database.getPurchaseDataDao().getByProductId(it.productId)
                SubscriptionVerification(
                    it.productId,
                    purchase?.validationStatus ?: internalResult.status,
                    purchase?.isActive ?: true
                )
            }

        val inappVerifications = purchases.filter { it.type == PurchaseType.INAPP }
            .map {
                val purchase = database.getPurchaseDataDao().getByProductId(it.productId)
                InAppVerification(
                    it.productId,
                    purchase?.validationStatus ?: internalResult.status,
                    purchase?.isActive ?: true
                )
            }

        return PurchasesVerification(subscriptions, inappVerifications)
    }

    /**
     * Delete-then-insert keeps at most one stored time. A null time leaves the table empty, which
     * stops the time trigger in getUnverifiedPurchases.
     */
    private fun saveNextCheckTime(nextCheckTime: Long?) {
        database.getNextTimeToCheckDao().deleteAll()
        nextCheckTime?.let {
            database.getNextTimeToCheckDao().insert(NextTimeToCheckDbo(0, nextCheckTime))
        }
    }

    /**
     * The subscription lookup completes before the in-app lookup starts, since each call suspends
     * until its callback fires.
     */
    private suspend fun prepareResult(
        billingClient: BillingClient,
        verifications: PurchasesVerification
    ): PurchasesVerification {
        return PurchasesVerification(
            loadSkuDetailsForSubscriptionsResult(billingClient, verifications.subscriptions),
            loadSkuDetailsForInAppsResult(billingClient, verifications.inapps)
        )
    }

    private suspend fun loadSkuDetailsForSubscriptionsResult(
        billingClient: BillingClient,
        subsResult: List<SubscriptionVerification>
    ): List<SubscriptionVerification> {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subsResult.map { it.productId })
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // If the query yields a null list, the input is returned unchanged. Otherwise only VALID
        // entries are copied with product details, and a VALID entry with no matching SKU gets a
        // null product.
        return querySkuDetails(billingClient, params)?.let {
            mutableListOf<SubscriptionVerification>().apply {
                for (skuResponse in subsResult) {
                    var s = skuResponse
                    if (s.validationStatus == Status.VALID) {
                        s = s.copy(product = it.find { s.productId == it.sku }?.let(TransactionMapperKt::toProductDetails))
                    }
                    add(s)
                }
            }
        } ?: subsResult
    }

    private suspend fun loadSkuDetailsForInAppsResult(
        billingClient: BillingClient,
        inappResult: List<InAppVerification>
    ): List<InAppVerification> {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(inappResult.map { it.productId })
            .setType(BillingClient.SkuType.INAPP)
            .build()
        // Same rule as for subscriptions: only VALID in-app entries receive product details, and a
        // null query result leaves the list untouched.
        return querySkuDetails(billingClient, params)?.let {
            mutableListOf<InAppVerification>().apply {
                for (algoResponse in inappResult) {
                    var a = algoResponse
                    if (a.validationStatus == Status.VALID) {
                        a = a.copy(product = it.find { a.productId == it.sku }?.let(TransactionMapperKt::toProductDetails))
                    }
                    add(a)
                }
            }
        } ?: inappResult
    }

    private suspend fun querySkuDetails(
        billingClient: BillingClient,
        params: SkuDetailsParams
    ): List<SkuDetails>? = suspendCoroutine { continuation ->
        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            // The response code is ignored, so a failed query and a successful one differ only in
            // whether details is null.
            override fun onSkuDetailsResponse(result: BillingResult, details: List<SkuDetails>?) {
                continuation.resume(details)
            }
        })
    }
}
