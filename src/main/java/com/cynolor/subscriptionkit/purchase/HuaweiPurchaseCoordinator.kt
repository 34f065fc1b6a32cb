/*
 * Runs in-app billing against Huawei IAP: it readies the billing environment, loads and publishes
 * the product catalog, and starts purchases. It also sends owned or newly bought purchases to a
 * backend for verification before storing the result. Most entry points first await setup, then
 * query the IAP client through a lazily started async job in the shared application scope, so the
 * caller suspends while the work runs on the provided dispatcher. Verified purchases flow through
 * persistVerificationResult into the purchase store and the subscription status observer. A
 * pending-verification marker is saved before a new purchase is verified and cleared only after
 * verification returns, letting retryVerificationOfPurchase finish an interrupted attempt.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.CoroutineDispatcherProvider
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.ProductInfo
import com.cynolor.foundationkit.http.BackendService
import com.cynolor.subscriptionkit.mapping.expiredUserPurchases
import com.cynolor.subscriptionkit.mapping.userPurchaseWithLatestProExpirationDate
import com.cynolor.subscriptionkit.purchase.BillingResponseCode.API_ERROR
import com.cynolor.subscriptionkit.purchase.BillingResponseCode.BILLING_NOT_LOGGED_IN
import com.cynolor.subscriptionkit.purchase.BillingResponseCode.BILLING_NOT_SUPPORTED
import com.cynolor.subscriptionkit.purchase.BillingResponseCode.DEVELOPER_ERROR
import com.cynolor.subscriptionkit.purchase.BillingResponseCode.ITEM_ALREADY_OWNED
import com.cynolor.subscriptionkit.purchase.BillingResponseCode.USER_CANCELLED
import com.cynolor.subscriptionkit.purchase.ProductType.ONE_TIME_PURCHASE
import com.cynolor.subscriptionkit.purchase.ProductType.SUBSCRIPTION
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService
import com.cynolor.subscriptionkit.status.SubscriptionStatusObserver
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.PurchaseStore
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.UserPurchase.SubscriptionStatus.ACTIVE
import com.cynolor.subscriptionkit.user.UserPurchase.SubscriptionStatus.GRACE_PERIOD
import com.cynolor.subscriptionkit.user.UserPurchase.SubscriptionStatus.TRIAL
import com.cynolor.subscriptionkit.user.containsProPurchases
import com.cynolor.subscriptionkit.user.huaweiPurchases
import com.cynolor.subscriptionkit.user.latestActiveProPurchase
import com.cynolor.subscriptionkit.user.purgeProPurchases
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import timber.log.Timber

/**
 * Marked as a singleton, so the setup flag, the product cache and the products LiveData are shared
 * by everything that receives this instance by injection; the internal constructor also takes the
 * parser directly.
 */
@Singleton
class HuaweiPurchaseCoordinator internal constructor(
    private val huaweiIapClient: HuaweiIapClient,
    private val subscriptionsService: SubscriptionsService,
    private val userPurchaseStore: PurchaseStore,
    private val pendingPurchaseVerificationStore: PendingPurchaseStore,
    private val subscriptionStatusManager: SubscriptionStatusObserver,
    private val appDefaultScope: CoroutineScope,
    private val dispatchers: CoroutineDispatcherProvider,
    private val purchaseTracking: PurchaseTracker,
    private val inAppPurchaseDataParser: InAppPurchaseDataParser
) : ProductRepository {

    /**
     * Injection entry point that forwards every dependency to the primary constructor, matching
     * its parameter order by position, and supplies a new InAppPurchaseDataParser.
     */
    @Inject constructor(
        huaweiIapClient: HuaweiIapClient,
        subscriptionsService: SubscriptionsService,
        userPurchaseStore: PurchaseStore,
        pendingPurchaseVerificationStore: PendingPurchaseStore,
        subscriptionStatusManager: SubscriptionStatusObserver,
        appDefaultScope: CoroutineScope,
        purchaseTracking: PurchaseTracker,
        dispatchers: CoroutineDispatcherProvider
    ) : this(
        huaweiIapClient,
        subscriptionsService,
        userPurchaseStore,
        pendingPurchaseVerificationStore,
        subscriptionStatusManager,
        appDefaultScope,
        dispatchers,
        purchaseTracking,
        InAppPurchaseDataParser()
    )

    /**
     * Written only by getProducts through postValue, so observers and products.value see a new
     * list only after the main thread applies it, and the value stays null until the first catalog
     * load has been posted.
     */
    private val productsLiveData = MutableLiveData<List<Product>>()
    override val products: LiveData<List<Product>>
        get() = productsLiveData

    /**
     * Becomes true only when checkReady reports success; a failed status or a thrown check leaves
     * it false, so the next setup call asks the IAP client again.
     */
    private var setupFinished = false
    /**
     * Raw product info from the last queryProductInfo call; empty until getProducts runs, and
     * createPurchaseIntent looks products up only here.
     */
    private var cachedProducts: List<ProductInfo> = listOf()

    init {
        // Lazy job that is never started
        appDefaultScope.async(dispatchers.dispatcher, CoroutineStart.LAZY) {
        }
    }

    /**
     * Turns the purchase activity's result intent into parsed purchase data or throws
     * BillingException. Return code 0 is the only success and needs non-null purchase data,
     * otherwise the !! throws. Other codes map as 60051 to ITEM_ALREADY_OWNED, 60000 to
     * USER_CANCELLED, -1 to API_ERROR, and anything else, say 60003, to DEVELOPER_ERROR.
     */
    private fun parsePurchaseResult(intent: Intent): InAppPurchaseData =
        huaweiIapClient.parsePurchaseResult(intent)
            .let { response ->
                object {
                    val errMsg: String? = response.errMsg
                    val returnCode: Int = response.returnCode
                    val inAppPurchaseData: String? = response.inAppPurchaseData
                }
            }
            .let { response ->
                val inAppPurchaseData: String? = response.inAppPurchaseData.takeUnless { response.returnCode != 0 }
                when (response.returnCode) {
                    0 -> inAppPurchaseDataParser.parse(inAppPurchaseData!!)

                    else -> {
                        val errorType = when (response.returnCode) {
                            60051 -> {
                                Timber.d("HUAWEISUBS Purchase failed, product already owned")
                                ITEM_ALREADY_OWNED
                            }

                            60000 -> {
                                Timber.d("HUAWEISUBS Purchase was canceled")
                                USER_CANCELLED
                            }

                            -1 -> {
                                Timber.d("HUAWEISUBS Purchase failed. Check if returned in ownedPurchases")
                                API_ERROR
                            }

                            else -> DEVELOPER_ERROR
                        }
                        response.errMsg?.let { Timber.d("Purchase error message: $it") }
                        // The raw return code and error message travel with the mapped type,
                        // keeping codes that share DEVELOPER_ERROR distinguishable.
                        throw BillingException(errorType, response.returnCode, response.errMsg)
                    }
                }
            }

    /**
     * Handles a backend result in two independent passes. Purchases with status TRIAL, ACTIVE or
     * GRACE_PERIOD go to syncUserPurchases, whose returned list is not used here. Then the first
     * purchase with any non-null status drives the status observer; more than one is logged as an
     * error, but only the first is applied. Example: statuses [ACTIVE, null, TRIAL] sync two
     * purchases, log size 2, and update the observer with the ACTIVE one.
     */
    private fun persistVerificationResult(purchases: List<UserPurchase>) {
        Timber.d("HUAWEISUBS persist verification result and update subscription status")
        purchases
            .filter { purchase ->
                purchase.subscriptionStatus in listOf(TRIAL, ACTIVE, GRACE_PERIOD)
            }
            .let(::syncUserPurchases)

        purchases
            .filter { it.subscriptionStatus != null }
            .also { userPurchases ->
                userPurchases.size.takeIf { it > 1 }?.also { size ->
                    val exception = RuntimeException("PurchaseCoordinator.persistVerificationResult.userPurchasesWithSubscriptionStatus.size > 1. size: $size")
                    Timber.e(exception, exception.message)
                }
            }
            .firstOrNull()
            ?.also { purchase ->
                purchase.subscriptionStatus?.let {
                    subscriptionStatusManager.updateStatus(it, purchase)
                }
            }
    }

    /**
     * When the incoming list holds no pro purchases, including when it is empty, stored pro
     * purchases are purged before the list is passed to saveUserPurchases.
     */
    private fun syncUserPurchases(purchases: List<UserPurchase>): List<UserPurchase> {
        if (!purchases.containsProPurchases()) {
            userPurchaseStore.purgeProPurchases()
        }

        return saveUserPurchases(purchases)
    }

    /**
     * Returns the store's contents as read after removePurchases has run on the given list.
     */
    private fun saveUserPurchases(purchases: List<UserPurchase>): List<UserPurchase> {
        userPurchaseStore.removePurchases(purchases)

        return userPurchaseStore.getPurchases()
    }

    // region get and sync purchases

    internal suspend fun verifyPurchases(purchases: List<InAppPurchaseData>): List<UserPurchase> {
        Timber.d("HUAWEISUBS start verifyPurchases")
        purchases.forEach { purchase ->
            Timber.d("HUAWEISUBS purchase to verify: ------------------------------")
            Timber.d("HUAWEISUBS isSubValid ${purchase.isSubValid}")
            Timber.d("HUAWEISUBS purchaseToken ${purchase.purchaseToken}")
            Timber.d("HUAWEISUBS subscriptionId ${purchase.subscriptionId}")
            Timber.d("HUAWEISUBS productId ${purchase.productId}")
            Timber.d("HUAWEISUBS trialFlag ${purchase.trialFlag}")
            Timber.d("HUAWEISUBS purchaseState ${purchase.purchaseState}")
            Timber.d("HUAWEISUBS expirationDate ${purchase.expirationDate}")
            Timber.d("HUAWEISUBS retryFlag ${purchase.retryFlag}")
            Timber.d("HUAWEISUBS isAutoRenewing ${purchase.isAutoRenewing}")
            Timber.d("HUAWEISUBS resumeTime ${purchase.resumeTime}")
            Timber.d("HUAWEISUBS daysLasted ${purchase.daysLasted}")
            Timber.d("HUAWEISUBS numOfPeriods ${purchase.numOfPeriods}")
            Timber.d("HUAWEISUBS purchaseTime ${purchase.purchaseTime}")
        }
        // The backend decides validity; if it throws, the exception reaches the caller before
        // anything is persisted, so store and status stay as they were.
        val verifiedPurchases: List<UserPurchase> = subscriptionsService.verify(purchases)
            .also { verifiedPurchases ->
                Timber.d("HUAWEISUBS end verify. Verified purchases: ${verifiedPurchases.size}")
            }

        // Persisting before returning means callers such as restorePurchases read a result already
        // reflected in the store and the status observer.
        persistVerificationResult(verifiedPurchases)

        return verifiedPurchases
    }

    /**
     * Setup must finish before the catalog query; getProducts then replaces cachedProducts and
     * posts the mapped list as well as returning it.
     */
    @Throws(BillingException::class)
    override suspend fun fetchProducts(): List<Product> {
        Timber.d("HUAWEISUBS PurchaseCoordinator fetchProducts() called")
        setup()
        return (getProducts())
            .also { Timber.d("HUAWEISUBS PurchaseCoordinator fetchProducts() has result") }
    }

    /**
     * An empty owned list yields false without calling the backend; otherwise the result is true
     * only when the verified list has a latest active pro purchase.
     */
    @Throws(BillingException::class, BackendService.ApiException::class)
    override suspend fun restorePurchases(): Boolean {
        return getOwnedPurchases()
            .takeUnless { it.isEmpty() }
            ?.let { userPurchases ->
                verifyPurchases(userPurchases).latestActiveProPurchase() != null
            } ?: false
    }

    /**
     * Passes the activity to setup for the readiness check, which is skipped once setup has
     * succeeded. The sku must already be in cachedProducts, which only getProducts fills, so
     * calling this before fetchProducts throws DEVELOPER_ERROR with code -1.
     */
    @Throws(BillingException::class)
    suspend fun createPurchaseIntent(activity: Activity, productSku: ProductSku): PendingIntent {
        try {
            setup(activity)
            val productInfo: ProductInfo = cachedProducts.firstOrNull { it.productId == productSku.sku }
                ?: throw BillingException(
                    DEVELOPER_ERROR,
                    -1,
                    "Unknown product id ${productSku.sku}"
                )

            val purchaseIntentResult =
                huaweiIapClient.createPurchaseIntent2(
                    activity,
                    productInfo
                )

            // Success alone is not enough: a missing resolution also raises DEVELOPER_ERROR with
            // the client's return code and its message or a fallback naming the sku.
            return if (purchaseIntentResult.status.isSuccess &&
                purchaseIntentResult.status.resolution != null
            )
                purchaseIntentResult.status.resolution as PendingIntent
            else throw BillingException(
                DEVELOPER_ERROR,
                purchaseIntentResult.returnCode,
                purchaseIntentResult.errMsg ?: "Unable to create purchase intent for product " + productSku.sku
            )

        } catch (e: IapApiException) {
            // IAP client exceptions become DEVELOPER_ERROR carrying the status code, status
            // message and resolution.
            throw BillingException(DEVELOPER_ERROR, e.statusCode, e.status.statusMessage, e.status.resolution)
        }
    }

    // endregion

    // region get purchases

    internal suspend fun getOwnedPurchases(): List<InAppPurchaseData> {
        // Setup is awaited first; once it has succeeded, that job only logs and returns.
        setup()
        return getOwnedSubscriptions()
    }

    /**
     * Queries owned purchases on the dispatcher, in a lazy job started by await inside
     * appDefaultScope rather than the caller's scope. IAP client failures become DEVELOPER_ERROR
     * BillingExceptions. Any other exception is logged and rethrown unchanged, and an exception
     * thrown by the first catch is not handled by the second. An empty result gives an empty list.
     */
    internal suspend fun getOwnedSubscriptions(): List<InAppPurchaseData> =
        appDefaultScope.async(dispatchers.dispatcher, CoroutineStart.LAZY) {
            try {
                val ownedPurchasesResult = huaweiIapClient.queryOwnedPurchases()

                Timber.d("HUAWEISUBS OwnedPurchasesResult OK")
                Timber.d("HUAWEISUBS OwnedPurchasesResult returned items: ${ownedPurchasesResult.inAppPurchaseDataList.size}")
                ownedPurchasesResult
                    .inAppPurchaseDataList
                    .toList()
                    .apply {
                        if (isEmpty()) {
                            Timber.d("HUAWEISUBS OwnedPurchasesResult has an empty list")
                        }
                    }
                    .map { inAppPurchaseData ->
                        Timber.d("HUAWEISUBS PURCHASEDATA: $inAppPurchaseData")
                        // Each raw entry is parsed in turn, so a single entry the parser rejects
                        // fails the whole call instead of being skipped.
                        inAppPurchaseDataParser.parse(inAppPurchaseData)
                            .also { inAppPurchase ->
                                Timber.d(
                                    "HUAWEISUBS PURCHASEDATA: exp.Date: ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.GERMANY).format(inAppPurchase.expirationDate)}"
                                )
                            }
                    }
            } catch (e: IapApiException) {
                throw BillingException(DEVELOPER_ERROR, e.statusCode, e.status.statusMessage, e.status.resolution)
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
        }.await()

    /**
     * cachedProducts is replaced before mapping, so later createPurchaseIntent calls use this
     * query's products. priceType 2 maps to SUBSCRIPTION, and every other value, for example 0,
     * maps to ONE_TIME_PURCHASE. Only IAP client exceptions are translated; others propagate as
     * they are.
     */
    internal suspend fun getProducts(): List<Product> =
        appDefaultScope.async(dispatchers.dispatcher, CoroutineStart.LAZY) {
            try {
                Timber.d("HUAWEISUBS PurchaseCoordinator fetchProducts job start")
                cachedProducts = huaweiIapClient.queryProductInfo()
                Timber.d("HUAWEISUBS PurchaseCoordinator fetchProducts job end")
                cachedProducts.map { productInfo ->
                    Product(
                        productInfo.productId,
                        productInfo.priceType.let { if (it == 2) SUBSCRIPTION else ONE_TIME_PURCHASE },
                        productInfo.price,
                        productInfo.microsPrice,
                        productInfo.currency,
                        productInfo.productName,
                        productInfo.productDesc
                    )
                }.apply {
                    // Posted, as dispatchers.dispatcher is not the main thread.
                    productsLiveData.postValue(this)
                    Timber.d("HUAWEISUBS PurchaseCoordinator cached products:")
                    forEach { Timber.d("HUAWEISUBS PurchaseCoordinator $it") }
                }
            } catch (e: IapApiException) {
                throw BillingException(DEVELOPER_ERROR, e.statusCode, e.status.statusMessage, e.status.resolution)
            }
        }.await()

    /**
     * Wraps each owned purchase in HuaweiPurchase; the setup call inside getOwnedPurchases only
     * logs once setupFinished is true.
     */
    override suspend fun getStorePurchases(): List<ProductIdentifiable> {
        setup()
        return getOwnedPurchases()
            .map(::HuaweiPurchase)
    }

    // endregion

    // region verification of purchases

    @Throws(BillingException::class, BackendService.ApiException::class)
    suspend fun refreshExpiredLicenseIfNeeded() {
        // refresh subscription if there is a valid Purchase on Huawei
        // but no active/valid purchase/subscription in application
        Timber.d("HUAWEISUBS refreshExpiredLicenseIfNeeded")

        // Only Huawei purchases from the store are considered. The status of the one with the
        // latest pro expiration is pushed to the observer before any network call, so stored state
        // is applied even if the checks below throw.
        val userPurchases = userPurchaseStore.getPurchases().huaweiPurchases()
        userPurchases.userPurchaseWithLatestProExpirationDate()?.subscriptionStatus
            ?.also {
                subscriptionStatusManager.setStatus(it)
            }

        // True when any stored Huawei purchase counts as expired at the current time according to
        // expiredUserPurchases.
        val hasExpiredActiveSubscriptions = userPurchases.expiredUserPurchases(System.currentTimeMillis()).isNotEmpty()

        // Owned purchases are fetched in every case, even when the stored check already decides,
        // because any refresh verifies exactly this list.
        val ownedPurchases = getOwnedPurchases()
        // An expired stored purchase always triggers verification. An empty store does so when any
        // owned purchase has isSubValid. Otherwise three checks, logged as refunded (purchaseState
        // 2), grace period (not valid with expirationIntent 4) and paused (resumeTime above 0),
        // are joined with infix or, which evaluates all three so each can log. Example: one stored
        // active purchase plus an owned one with resumeTime 1000 gives true, and all owned
        // purchases are verified.
        when {
            hasExpiredActiveSubscriptions -> true
            userPurchases.isEmpty() -> {
                ownedPurchases.any { it.isSubValid }
                    .also { hasValidHuaweiPurchase ->
                        if (hasValidHuaweiPurchase) Timber.d("HUAWEISUBS No valid user purchase, but a valid huawei purchase, start refresh")
                    }
            }

            else -> {
                ownedPurchases.any { it.purchaseState == 2 }
                    .also { hasRefundedHuaweiSub ->
                        if (hasRefundedHuaweiSub) Timber.d("HUAWEISUBS Active user purchase, but a refunded huawei purchase, start refresh")
                    } or
                        ownedPurchases.any { !it.isSubValid && it.expirationIntent == 4 }
                            .also { hasGracePeriodHuaweiSub ->
                                if (hasGracePeriodHuaweiSub) Timber.d("HUAWEISUBS Active user purchase, but a GRACE_PERIOD huawei purchase, start refresh")
                            } or
                        ownedPurchases.any { it.resumeTime > 0 }.also { hasPausedHuaweiSub ->
                            if (hasPausedHuaweiSub) Timber.d("HUAWEISUBS Active user purchase, but a PAUSED huawei purchase, start refresh")
                        }
            }
        }
            .takeIf { it }
            ?.also { verifyPurchases(ownedPurchases) }
    }

    @Throws(BillingException::class, BackendService.ApiException::class)
    suspend fun retryVerificationOfPurchase(purchaseSource: PurchaseSource?, isSwitching: Boolean) {
        val ownedPurchases = getOwnedPurchases()
        // With no owned purchase flagged isSubValid, the pending marker is dropped without calling
        // the backend. Otherwise every owned purchase is verified and tracked with no product
        // details, so any tracked id comes from the first verified purchase.
        if (ownedPurchases.none { it.isSubValid }) pendingPurchaseVerificationStore.clearPendingPurchase()
        else verifyAndTrack(ownedPurchases, productDetails = null, source = purchaseSource, isSubscriptionSwitch = isSwitching)
    }

    // endregion

    // region setup

    internal suspend fun setup(activity: Activity? = null) =
        appDefaultScope.async(dispatchers.dispatcher, CoroutineStart.LAZY) {
            if (setupFinished) Timber.d("HUAWEISUBS PurchaseCoordinator setup already finished with success, not starting it again")
            else {
                try {
                    Timber.d("HUAWEISUBS PurchaseCoordinator setup job start")
                    // A non-success status neither throws nor sets setupFinished, so the caller
                    // carries on and the next setup call checks again.
                    val isEnvReadyResult = huaweiIapClient.checkReady(activity)
                    Timber.d("HUAWEISUBS PurchaseCoordinator setup job end")
                    if (isEnvReadyResult.status.isSuccess) {
                        setupFinished = true
                    }
                } catch (e: IapApiException) {
                    // Status 60050 maps to BILLING_NOT_LOGGED_IN, 60054 to BILLING_NOT_SUPPORTED,
                    // and any other code to DEVELOPER_ERROR; exceptions of other types are not
                    // caught here.
                    throw BillingException(
                        when (e.statusCode) {
                            60050 -> BILLING_NOT_LOGGED_IN
                            60054 -> BILLING_NOT_SUPPORTED
                            else -> DEVELOPER_ERROR
                        },
                        e.statusCode,
                        e.status.statusMessage,
                        e.status.resolution
                    )
                }
            }
        }.await()

    @Throws(BillingException::class, BackendService.ApiException::class)
    suspend fun verifyAfterPurchase(intent: Intent, productDetails: Product, source: PurchaseSource) {
        Timber.d("HUAWEISUBS start verifyAfterPurchase")
        // The first auto-renewing owned purchase is taken as the current subscription, read before
        // the result intent is parsed.
        val currentPurchase = getOwnedPurchases().firstOrNull { it.isAutoRenewing }
        // Counts as a switch when the posted catalog contains the current purchase's product and
        // it differs from the one just bought. Example: owning monthly while buying yearly gives
        // true. Buying the same product, or having no posted catalog yet, gives false.
        val isSubscriptionSwitch = products.value
            ?.firstOrNull { it.productId == currentPurchase?.productId && it.productId != productDetails.productId } != null

        // Parsing throws BillingException for any non-zero return code, in which case no event is
        // tracked and no marker is saved.
        parsePurchaseResult(intent)
            .run {
                recordPurchaseVerification(
                    listOf(this),
                    productDetails,
                    source,
                    isSubscriptionSwitch
                )
            }
    }

    internal suspend fun recordPurchaseVerification(
        purchases: List<InAppPurchaseData>,
        productDetails: Product,
        source: PurchaseSource,
        isSubscriptionSwitch: Boolean
    ) {
        Timber.d("HUAWEISUBS start verifyAfterPurchase")

        // The product event is logged only for a new purchase, not for a subscription switch.
        if (!isSubscriptionSwitch) purchaseTracking.logProductEvent(productDetails.productId)

        // Saving the marker before verifying means that if verifyAndTrack throws, the marker stays
        // and retryVerificationOfPurchase can complete the attempt later.
        pendingPurchaseVerificationStore.savePendingVerification(
            PendingPurchaseStore.BillingClientType.HUAWEI,
            source,
            isSubscriptionSwitch
        )

        verifyAndTrack(purchases, productDetails, source, isSubscriptionSwitch)
    }

    internal suspend fun verifyAndTrack(
        purchases: List<InAppPurchaseData>,
        productDetails: Product?,
        source: PurchaseSource?,
        isSubscriptionSwitch: Boolean
    ) {
        Timber.d("HUAWEISUBS start verifyAndTrack")
        // The marker is cleared only after verifyPurchases returns; an exception leaves it set.
        verifyPurchases(purchases)
            .also { pendingPurchaseVerificationStore.clearPendingPurchase() }
            .let {
                // A purchase event is logged only for a non-switch with a known source, using the
                // product details id or else the first verified purchase's id. An id is chosen
                // only when source is non-null, which the !! relies on. Example: an empty verified
                // list with null details logs nothing.
                if (source != null && !isSubscriptionSwitch) productDetails?.productId ?: it.firstOrNull()?.productId
                else null
            }
            ?.also { purchaseTracking.logPurchaseEvent(it, source!!) }
    }

    // endregion
}
