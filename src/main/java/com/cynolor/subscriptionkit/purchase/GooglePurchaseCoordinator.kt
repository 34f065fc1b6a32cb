/*
 * Coordinates subscription purchases through the Google billing client and a backend verification
 * service. A purchase listener registered at construction receives billing results. When
 * launchBillingFlow started the flow, the listener acknowledges the purchases, records a pending
 * verification and verifies them; otherwise it only verifies what was returned, and in both cases
 * it then reports to the stored callback. Each entry point first awaits setup(), which chains
 * connection attempts through the shared setupJob. Store details are cached in skuDetails and the
 * products LiveData, and launchBillingFlow depends on that cache, so products must be fetched
 * before a flow can start; verified results go to the user purchase store, the purchase store and
 * the status observer.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.cynolor.foundationkit.http.BackendService
import com.cynolor.subscriptionkit.status.SubscriptionStatusObserver
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.mapping.asPurchase
import com.cynolor.subscriptionkit.mapping.expiredUserPurchases
import com.cynolor.subscriptionkit.mapping.hasValidPurchases
import com.cynolor.subscriptionkit.mapping.toProduct
import com.cynolor.subscriptionkit.mapping.toReceipt
import com.cynolor.subscriptionkit.mapping.userPurchaseWithLatestProExpirationDate
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService
import com.cynolor.subscriptionkit.user.PurchaseStore
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.containsProPurchases
import com.cynolor.subscriptionkit.user.firstProPurchase
import com.cynolor.subscriptionkit.user.googlePurchases
import com.cynolor.subscriptionkit.user.purgeProPurchases
import app.core.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * A singleton, so the billing connection, cached details, pending flow and callback are shared by
 * every caller. The connection is started once, from init.
 */
@Singleton
class GooglePurchaseCoordinator @Inject constructor(
    appContext: Context,
    private val googleIapClient: GoogleIapClient,
    private val subscriptionProducts: List<ProductSku>,
    oneTimeProducts: List<ProductSku>,
    private val subscriptionsService: SubscriptionsService,
    private val userPurchaseStore: PurchaseStore,
    private val purchaseStore: GooglePurchaseStore,
    private val pendingPurchaseVerificationStore: PendingPurchaseStore,
    private val subscriptionStatusManager: SubscriptionStatusObserver,
    private val appDefaultScope: CoroutineScope,
    private val dispatchers: CoroutineDispatcherProvider,
    private val purchaseTracking: PurchaseTracker
) : ProductRepository {

    /**
     * Receives the outcome of a purchase started by launchBillingFlow. Success is reported only
     * after verification and persistence finish; a failure carries the billing or verification
     * exception.
     */
    interface PurchaseCallback {
        fun onComplete(result: Result<Unit>)
    }

    /**
     * Holds the last job started by setup(). A later call awaits it before starting its own
     * attempt.
     */
    private var setupJob: Deferred<Unit>? = null
    /**
     * Replaced wholesale by fetchProductsForSku, and set to an empty list when the query returns
     * no details. launchBillingFlow looks the requested sku up here and fails with
     * ITEM_UNAVAILABLE when it is absent.
     */
    private var skuDetails: List<SkuDetails> = listOf()
    /**
     * Set only after a billing flow launches successfully, and cleared by clearCallback. The
     * listener calls it for every update while it is set, including updates with no pending flow.
     */
    private var callback: PurchaseCallback? = null
    /**
     * Set just before a billing flow is launched and reset to null by the next update that has no
     * error. That reset switches the update from plain verification to acknowledge, track and
     * verify. An update that fails leaves the value in place, so it applies to the next successful
     * update.
     */
    private var pendingFlow: PurchaseFlowData? = null

    /**
     * Turns each billing update into either an error or a verification run. An OK result with an
     * empty list fails as API_ERROR. An OK result with a null list, or a null billingResult,
     * counts as success and goes on to verify an empty list.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        val error = when {
            billingResult?.responseCode == BillingClient.BillingResponseCode.OK -> {
                if (purchases?.isEmpty() == true) {
                    BillingException(
                        BillingResponseCode.API_ERROR,
                        BillingClient.BillingResponseCode.ERROR,
                        "No purchases returned"
                    )
                } else {
                    null
                }
            }
            billingResult != null -> {
                // Any other response code is mapped by billingExceptionFor; for example
                // USER_CANCELED becomes USER_CANCELLED.
                billingExceptionFor(billingResult)
            }
            else -> null
        }
        if (error != null) {
            callback?.onComplete(Result.failure(error))
        } else {
            // Verification calls suspending store and backend code, so it runs in appDefaultScope.
            // The listener returns before verification finishes, and the callback is invoked from
            // that coroutine.
            appDefaultScope.launch {
                try {
                    // An update with no pending flow is only verified and persisted, with no
                    // acknowledgement and no event tracking.
                    if (pendingFlow == null) {
                        verifyPurchases(purchases?.map { it.asPurchase() } ?: listOf())
                    } else {
                        pendingFlow?.also { flow ->
                            pendingFlow = null

                            // Each purchase is acknowledged before verification. The returned
                            // BillingResult is ignored, so a failed acknowledgement does not stop
                            // verification.
                            purchases?.forEach { purchase ->
                                tryAcknowledgePurchase(purchase)
                            }
                            verifyAfterPurchase(
                                purchases ?: listOf(),
                                flow.productId,
                                flow.purchaseSource,
                                flow.isSubscriptionSwitchPurchase
                            )
                        }
                    }
                    // Reached only after verification and persistence complete. Any exception
                    // thrown in the block is reported as a failure instead.
                    callback?.onComplete(Result.success(Unit))
                } catch (e: Exception) {
                    callback?.onComplete(Result.failure(e))
                }
            }
        }
    }

    /**
     * Written with postValue so fetches on background dispatchers can update it. Holds null when a
     * query returned no details list.
     */
    private val productsLiveData = MutableLiveData<List<Product>>()
    override val products: LiveData<List<Product>>
        get() = productsLiveData

    init {
        // The connection is started once, here, with the listener. setup() afterwards only checks
        // readiness or waits for it.
        googleIapClient.startConnection(appContext, purchasesUpdatedListener)
    }

    /**
     * Delegates to fetchSubscriptionProducts, which calls setup() a second time. That second call
     * awaits the finished job and then returns early because the client is already ready.
     */
    @Throws(BillingException::class)
    override suspend fun fetchProducts(): List<Product> {
        Timber.d("GOOGLESUBS PurchaseCoordinator fetchProducts() called")
        setup()
        val result = fetchSubscriptionProducts()
        Timber.d("GOOGLESUBS PurchaseCoordinator fetchProducts() has result")
        return result
    }

    @Throws(BillingException::class)
    suspend fun fetchSubscriptionProducts(): List<Product> {
        Timber.d("GOOGLESUBS PurchaseCoordinator fetchSubscriptionProducts() called")
        setup()
        // The lazy job is started by await right away. The query runs on the provided dispatcher
        // while this call suspends until it completes.
        val result = appDefaultScope.async(dispatchers.getDispatcher(), CoroutineStart.LAZY) {
            Timber.d("GOOGLESUBS PurchaseCoordinator fetchProducts job start")
            fetchProductsForSku(BillingClient.SkuType.SUBS, subscriptionProducts)
        }.await()
        Timber.d("GOOGLESUBS PurchaseCoordinator fetchSubscriptionProducts() has result")
        return result
    }

    /**
     * Returns false without contacting the backend when the store reports no owned subscriptions.
     * Otherwise returns true only when the verified result contains a pro purchase, as found by
     * firstProPurchase.
     */
    @Throws(BillingException::class, BackendService.ApiException::class)
    override suspend fun restorePurchases(): Boolean {
        getOwnedPurchases().let { purchases ->
            if (purchases.isEmpty()) {
                return false
            } else {
                val verificationResult = verifyPurchases(purchases.map { it.asPurchase() })
                return verificationResult.firstProPurchase() != null
            }
        }
    }

    /**
     * After this call, later listener updates still verify and persist purchases but report to no
     * one.
     */
    fun clearCallback() {
        callback = null
    }

    /**
     * Queries details for every sku in products, caches them in skuDetails and the LiveData, and
     * returns them mapped to Product. A non-OK code or missing details is logged as an error, not
     * thrown. Whatever list came back, or an empty list, still replaces the cache and is returned.
     */
    internal suspend fun fetchProductsForSku(type: String, products: List<ProductSku>): List<Product> {
        val result =
            googleIapClient.querySkuDetails(products.map { it.sku }, type)
        Timber.d("GOOGLESUBS getSubscriptionProducts returnCode: ${result.billingResult.responseCode}")
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK ||
            result.skuDetailsList.isNullOrEmpty()
        ) {
            Timber.e(
                Exception(
                    "getProducts billingResult: ${result.billingResult.responseCode};" +
                        " #skuDetails: ${result.skuDetailsList?.size};" +
                        " isConnected: ${googleIapClient.isReady()};" +
                        " #productIdentifiers: ${products.size};" +
                        " 1. productIdentifier: ${products.firstOrNull()}"
                )
            )
        }
        skuDetails = result.skuDetailsList ?: listOf()
        Timber.d("GOOGLESUBS PurchaseCoordinator fetchProducts job end")
        val mappedProducts = result.skuDetailsList?.map { it.toProduct() }
        productsLiveData.postValue(mappedProducts)
        Timber.d("GOOGLESUBS PurchaseCoordinator cached products:")
        mappedProducts?.forEach { product ->
            Timber.d("GOOGLESUBS PurchaseCoordinator $product")
        }
        return mappedProducts.orEmpty()
    }

    /**
     * Queries only subscriptions (SkuType.SUBS), after setup() has made sure a connection exists.
     */
    internal suspend fun getOwnedPurchases(): List<Purchase> {
        Timber.d("GOOGLESUBS getOwnedPurchases called")
        setup()
        val purchases = getOwnedSubscriptions()
        Timber.d("GOOGLESUBS getOwnedPurchases result: ${purchases.size}")
        return purchases
    }

    /**
     * On OK, returns a copy of the store's purchase list, which may be empty. Any other code logs
     * each returned purchase's JSON and then throws the mapped BillingException.
     */
    internal suspend fun getOwnedSubscriptions(): List<Purchase> {
        return appDefaultScope.async(dispatchers.getDispatcher(), CoroutineStart.LAZY) {
            Timber.d("GOOGLESUBS ownedSubscriptionPurchasesCoroutine")
            try {
                val result = googleIapClient.queryPurchases(BillingClient.SkuType.SUBS)
                Timber.d("GOOGLESUBS query Subscriptions Purchases returnCode: ${result.billingResult.responseCode}")
                if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (result.purchasesList.isEmpty()) {
                        Timber.d("GOOGLESUBS query Subscriptions Purchases returned an empty list")
                    }
                    result.purchasesList.toList()
                } else {
                    Timber.d("GOOGLESUBS OwnedPurchasesResult ${result.billingResult.responseCode}")
                    result.purchasesList.forEach { purchase ->
                        Timber.d("GOOGLESUBS PURCHASEDATA ${purchase?.originalJson}")
                    }
                    throw billingExceptionFor(result.billingResult)
                }
            } catch (e: Exception) {
                throw e
            }
        }.await()
    }

    /**
     * Returns the same owned subscriptions as getOwnedPurchases, mapped with asPurchase; it makes
     * no backend call.
     */
    override suspend fun getStorePurchases(): List<ProductIdentifiable> {
        Timber.d("GOOGLESUBS getStorePurchases")
        val ownedPurchases = getOwnedPurchases()
        Timber.d("GOOGLESUBS owned purchases: ${ownedPurchases.size}")
        val mappedPurchases = ownedPurchases.map { it.asPurchase() }
        Timber.d("GOOGLESUBS mapped purchases: ${mappedPurchases.size}")
        return mappedPurchases
    }

    /**
     * Checks run in this order: product type from the cached LiveData, subscription support, owned
     * subscriptions, update support when one of them auto-renews, and finally the cached store
     * details. A failed check throws before pendingFlow or callback is set. The purchase result
     * arrives later through purchasesUpdatedListener, not from this call.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        product: ProductSku,
        purchaseSource: PurchaseSource,
        callback: PurchaseCallback
    ) {
        setup()

        // Look up the type of the product among the cached products
        val productType = products.value?.firstOrNull {
            // A product missing from the cache has a null type and passes this check. It is
            // rejected later only if its sku is also missing from skuDetails.
            it.productId == product.sku
        }?.type

        // Check if it's a one time purchase
        if (productType == ProductType.ONE_TIME_PURCHASE) {
            throw BillingException(
                BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                "One time purchases not allowed"
            )
        }

        // Check for subscriptions support with device
        run {
            val result = googleIapClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // OK!
                }
                else -> throw billingExceptionFor(result)
            }
        }

        val ownedPurchases = getOwnedPurchases()

        // Check for purchase update support with device
        val ownedSubscription = ownedPurchases.firstOrNull {
            it.isAutoRenewing
        }

        if (ownedSubscription != null) {
            run {
                val result = googleIapClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE)
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // OK!
                    }
                    else -> throw billingExceptionFor(result)
                }
            }
        }

        // Requires fetchProductsForSku to have run for this sku; with an empty cache the call ends
        // here with ITEM_UNAVAILABLE.
        val skuProduct = skuDetails.firstOrNull { it.sku == product.sku }
            ?: throw BillingException(
                BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                "Product not found"
            )

        // Recorded before launching, so the listener knows the product, the source and whether the
        // purchase is a switch when the flow's result arrives.
        pendingFlow = PurchaseFlowData(ownedSubscription != null, product, purchaseSource)

        // Start purchase flow
        val result = googleIapClient.launchBillingFlow(
            activity,
            skuProduct,
            ownedSubscription?.purchaseToken
        )
        // If the launch itself fails, pendingFlow stays set and no callback is stored, so the next
        // successful update is still handled as this flow.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // OK!
            }
            else -> throw billingExceptionFor(result)
        }

        // Replaces any earlier callback.
        this.callback = callback
    }

    /**
     * First restores the status from the stored Google user purchase with the latest pro
     * expiration. If any stored purchase has expired by now and the store reports valid owned
     * purchases, all owned purchases are re-verified. Otherwise only those cached purchases are
     * verified that have no stored user purchase, or whose stored user purchase is in
     * GRACE_PERIOD.
     */
    @Throws(BillingException::class, BackendService.ApiException::class)
    suspend fun refreshExpiredLicenseIfNeeded() {
        Timber.d("GOOGLESUBS refreshExpiredLicenseIfNeeded")
        val storePurchases = userPurchaseStore.purchases.googlePurchases()
        val mostRecentExpirationDatePurchase = storePurchases.userPurchaseWithLatestProExpirationDate()
        mostRecentExpirationDatePurchase?.subscriptionStatus?.also { status ->
                subscriptionStatusManager.setStatus(status)
            }
        val hasExpiredPurchases = storePurchases.expiredUserPurchases(System.currentTimeMillis()).isNotEmpty()
        val ownedPurchases = getOwnedPurchases()
        if (hasExpiredPurchases && ownedPurchases.hasValidPurchases()) {
            verifyPurchases(ownedPurchases.map { it.asPurchase() })
        } else {
            // Example: take cached purchases for products a and b, with a stored user purchase
            // only for a, in ACTIVE. Only b is verified. If a were in GRACE_PERIOD, both would be
            // verified.
            val purchasesToVerify = purchaseStore.purchases.filter { purchaseIdentifiable ->
                storePurchases.none { purchaseIdentifiable.productId == it.productId } ||
                    storePurchases.any { purchaseIdentifiable.productId == it.productId && it.subscriptionStatus == UserPurchase.SubscriptionStatus.GRACE_PERIOD }
            }
            if (purchasesToVerify.isNotEmpty()) {
                verifyPurchases(purchasesToVerify)
            }
        }
    }

    @Throws(BillingException::class, BackendService.ApiException::class)
    suspend fun retryVerificationOfPurchase(
        purchaseSource: PurchaseSource?,
        isSwitching: Boolean
    ) {
        // With no owned subscriptions, the pending verification record is dropped without
        // contacting the backend. Otherwise all owned purchases are verified and tracked, and the
        // tracked id comes from the first verified user purchase.
        getOwnedPurchases().let { purchases ->
            if (purchases.isEmpty()) {
                pendingPurchaseVerificationStore.clearPendingPurchase()
            } else {
                verifyAndTrack(
                    purchases = purchases,
                    productId = null,
                    purchaseSource = purchaseSource,
                    isSubscriptionSwitch = isSwitching
                )
            }
        }
    }

    /**
     * Setup needed for Billing Client
     */
    internal suspend fun setup() {
        val currentJob = setupJob
        // Setup already in progress, wait for it before starting a new one
        if (currentJob != null) {
            Timber.d("GOOGLESUBS setupCoroutine exists, wait for it to exit")
            // Waits for the previous job, but a new job is still created below. A failure of the
            // previous job is logged here, and the new job tries to connect again.
            try {
                currentJob.await()
            } catch (e: Exception) {
                Timber.d("GOOGLESUBS previous setupCoroutine failed: ${e.message}")
            }
        }

        // Launch a separate job
        val job = appDefaultScope.async(dispatchers.getDispatcher(), CoroutineStart.LAZY) {
            if (googleIapClient.isReady()) {
                Timber.d("GOOGLESUBS billing client still connected, no need to reconnect")
                return@async
            }
            Timber.d("GOOGLESUBS PurchaseCoordinator setup job start")
            val readyResult = googleIapClient.checkReadyAsync()
            if (readyResult.responseCode != BillingClient.BillingResponseCode.OK) {
                throw billingExceptionFor(readyResult)
            }
        }
        // Published before awaiting, so a caller that arrives later waits for this attempt.
        setupJob = job
        job.await()
    }

    /**
     * Maps store response codes to the library's reasons and keeps the raw code and debug message.
     * SERVICE_TIMEOUT and SERVICE_DISCONNECTED both become BILLING_NOT_READY. Any unlisted code,
     * ITEM_UNAVAILABLE or OK among them, becomes DEVELOPER_ERROR.
     */
    private fun billingExceptionFor(responseResult: BillingResult): BillingException {
        return responseResult.let { result ->
            val reason = when (result.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT ->
                    BillingResponseCode.BILLING_NOT_READY
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED ->
                    BillingResponseCode.FEATURE_NOT_SUPPORTED
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
                    BillingResponseCode.BILLING_NOT_READY
                BillingClient.BillingResponseCode.USER_CANCELED ->
                    BillingResponseCode.USER_CANCELLED
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                    BillingResponseCode.NETWORK_ERROR
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                    BillingResponseCode.BILLING_NOT_SUPPORTED
                BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                    BillingResponseCode.DEVELOPER_ERROR
                BillingClient.BillingResponseCode.ERROR ->
                    BillingResponseCode.API_ERROR
                else -> BillingResponseCode.DEVELOPER_ERROR
            }
            BillingException(
                reason,
                result.responseCode,
                result.debugMessage
            )
        }
    }

    /**
     * Returns the list read back from the store after assignment, not the input list.
     */
    private fun storeUserPurchases(purchases: List<UserPurchase>): List<UserPurchase> {
        userPurchaseStore.purchases = purchases
        return userPurchaseStore.purchases
    }

    /**
     * When the new list has no pro purchases, purgeProPurchases is called before the list is
     * stored.
     */
    private fun persistUserPurchases(purchases: List<UserPurchase>): List<UserPurchase> {
        if (!purchases.containsProPurchases()) {
            // If no pro purchases, clear existing pro purchases
            userPurchaseStore.purgeProPurchases()
        }
        return storeUserPurchases(purchases)
    }

    /**
     * Splits one backend result three ways. User purchases in TRIAL, ACTIVE or GRACE_PERIOD for
     * the verified products go to the user purchase store. Verified products with any non-EXPIRED
     * user purchase go to purchaseStore. The first matching user purchase with a status drives the
     * status observer. Example: verify products a and b, and the backend returns a ACTIVE and b
     * EXPIRED. Then a's user purchase is stored, only a is saved to purchaseStore, an error is
     * logged for two matches that have a status, and the status is updated from a.
     */
    private fun persistVerificationResult(
        productIds: List<ProductIdentifiable>,
        userPurchases: List<UserPurchase>
    ) {
        Timber.d("GOOGLESUBS persist verification result and update subscription status")
        val productsActiveUserPurchases =
            productIds.filterUnexpiredProducts(userPurchases)
        persistUserPurchases(productIds.filterActivePurchases(userPurchases))
        purchaseStore.savePurchases(productsActiveUserPurchases)

        // Save subscription status in SubscriptionStatusManager
        val userPurchasesWithSubscriptionStatus = productIds.matchingUserPurchases(userPurchases)
        // More than one match with a status is logged as an error, but the first in backend order
        // is still used.
        if (userPurchasesWithSubscriptionStatus.size > 1) {
            val message =
                "PurchaseCoordinator.persistVerificationResult.userPurchasesWithSubscriptionStatus.size > 1. size: ${userPurchasesWithSubscriptionStatus.size}"
            Timber.e(RuntimeException(message), message)
        }
        userPurchasesWithSubscriptionStatus.firstOrNull()?.also { userPurchase ->
            userPurchase.subscriptionStatus?.also { status ->
                subscriptionStatusManager.updateStatus(status, userPurchase)
            }
        }
    }

    /**
     * Keeps a product if any user purchase with its id is not EXPIRED; a null status counts as
     * unexpired.
     */
    private fun List<ProductIdentifiable>.filterUnexpiredProducts(
        userPurchases: List<UserPurchase>
    ): List<ProductIdentifiable> {
        return filter { purchase ->
            userPurchases.any {
                it.productId == purchase.productId &&
                    it.subscriptionStatus != UserPurchase.SubscriptionStatus.EXPIRED
            }
        }
    }

    /**
     * Keeps user purchases that have a non-null status and an id among the receiver's products, in
     * the backend's order.
     */
    private fun List<ProductIdentifiable>.matchingUserPurchases(
        userPurchases: List<UserPurchase>
    ): List<UserPurchase> {
        return userPurchases.filter { userPurchase ->
            any { it.productId == userPurchase.productId } && userPurchase.subscriptionStatus != null
        }
    }

    /**
     * A null or EXPIRED status is excluded, so a result in which every purchase expired stores an
     * empty list.
     */
    private fun List<ProductIdentifiable>.filterActivePurchases(
        userPurchases: List<UserPurchase>
    ): List<UserPurchase> {
        return userPurchases.filter { userPurchase ->
            any { it.productId == userPurchase.productId }
                && (userPurchase.subscriptionStatus == UserPurchase.SubscriptionStatus.TRIAL
                || userPurchase.subscriptionStatus == UserPurchase.SubscriptionStatus.ACTIVE
                || userPurchase.subscriptionStatus == UserPurchase.SubscriptionStatus.GRACE_PERIOD)
        }
    }

    /**
     * Logs a product event unless the purchase is a switch, then saves a pending verification
     * record before verifying. verifyAndTrack clears that record only after verification returns,
     * so an exception from verification leaves it in place for retryVerificationOfPurchase.
     */
    internal suspend fun verifyAfterPurchase(
        purchases: List<Purchase>,
        purchasedProduct: ProductSku,
        purchaseSource: PurchaseSource?,
        isSubscriptionSwitch: Boolean
    ) {
        Timber.d("GOOGLESUBS start verifyAfterPurchase")
        if (!isSubscriptionSwitch) {
            purchaseTracking.logProductEvent(purchasedProduct.sku)
        }

        pendingPurchaseVerificationStore.savePendingVerification(
            PendingPurchaseStore.BillingClientType.GOOGLE,
            purchaseSource,
            isSubscriptionSwitch
        )

        verifyAndTrack(
            purchases,
            purchasedProduct.sku,
            purchaseSource,
            isSubscriptionSwitch
        )
    }

    /**
     * A purchase event is logged only when a source is given and the purchase is not a switch. A
     * null productId falls back to the first verified user purchase; nothing is logged when that
     * is also absent.
     */
    internal suspend fun verifyAndTrack(
        purchases: List<Purchase>,
        productId: String?,
        purchaseSource: PurchaseSource?,
        isSubscriptionSwitch: Boolean
    ) {
        Timber.d("GOOGLESUBS start verifyAndTrack")
        val verifiedPurchases = verifyPurchases(
            purchases.map { it.asPurchase() }
        )

        pendingPurchaseVerificationStore.clearPendingPurchase()

        // Track verified purchases
        if (purchaseSource != null && !isSubscriptionSwitch) {
            (productId ?: verifiedPurchases.firstOrNull()?.productId)?.also { id ->
                purchaseTracking.logPurchaseEvent(id, purchaseSource)
            }
        }
    }

    /**
     * Empty input returns an empty list without contacting the backend or touching any store.
     * Items whose toReceipt gives null are left out of the request. They are still passed to
     * persistVerificationResult, where they are matched against the result by product id.
     */
    internal suspend fun verifyPurchases(product: List<ProductIdentifiable>): List<UserPurchase> {
        Timber.d("GOOGLESUBS start verifyPurchases")
        product.forEach {
            Timber.d("GOOGLESUBS purchase to verify: ------------------------------")
            Timber.d("GOOGLESUBS PURCHASEDATA: Purchase = $it")
        }
        if (product.isEmpty()) return emptyList()

        val receipts = product
                .mapNotNull { purchase -> purchase.toReceipt() }

        val userPurchases = subscriptionsService.verifyGoogleReceipts(receipts)
        Timber.d("GOOGLESUBS end verify. Verified purchases: ${userPurchases.size}")

        persistVerificationResult(product, userPurchases)

        return userPurchases
    }

    // Acknowledges the purchase, retrying with the given delays until it succeeds or the retries run out
    internal suspend fun tryAcknowledgePurchase(
        purchase: Purchase,
        retries: Int = 3,
        retryDelays: Array<Long> = arrayOf()
    ): BillingResult {
        // Stays null when the purchase is already acknowledged or retries is zero or less. The
        // fallback below then reports OK in the first case and DEVELOPER_ERROR in the second.
        var currentResponse: BillingResult? = null
        var acknowledged = purchase.isAcknowledged
        var count = 0

        while (!acknowledged && count < retries) {
            val response = googleIapClient.acknowledgePurchase(purchase)
            currentResponse = response
            if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                acknowledged = true
            } else {
                // Use last delay if we don't have enough
                val delayAmount = if (retries > retryDelays.size) {
                    // Example: with retries 3 and delays [100, 200], 3 > 2, so every failure waits
                    // 200. With the default empty array, every wait is 0. With delays [100, 200,
                    // 300], each failure waits retryDelays[count].
                    retryDelays.lastOrNull() ?: 0L
                } else {
                    retryDelays[count]
                }
                delay(delayAmount)
            }
            count++
        }

        // Returns the last acknowledge response when one was made, so the caller sees the final
        // failing code once retries run out.
        return currentResponse ?: BillingResult.newBuilder().setResponseCode(
            if (acknowledged) {
                BillingClient.BillingResponseCode.OK
            } else {
                BillingClient.BillingResponseCode.DEVELOPER_ERROR
            }
        ).build()
    }

    /**
     * Captured for each billing flow. productId holds the whole ProductSku, whose sku is used for
     * event tracking and for verification.
     */
    private data class PurchaseFlowData(
        val isSubscriptionSwitchPurchase: Boolean,
        val productId: ProductSku,
        val purchaseSource: PurchaseSource?
    )
}
