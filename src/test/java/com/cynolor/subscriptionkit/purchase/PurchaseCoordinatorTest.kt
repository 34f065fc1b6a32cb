/*
 * Tests the Google purchase coordinator, built by hand from the same factories the app's graph
 * uses, with its own stores, HTTP service and coroutine scope. setUp resets billing and sets a
 * device id before any cipher is made. It then creates the pending, user-purchase and status
 * stores that the coordinator shares with the assertions, and clears saved Google purchases. Tests
 * drive the coordinator through fetchProducts, launchBillingFlow, refreshExpiredLicenseIfNeeded
 * and the manage-subscription helper, then read the backend's request log and the stores. buy()
 * turns the callback-based billing flow into a Result by idling the main looper until the callback
 * runs or 10 s pass.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import app.core.CoroutineDispatcherProvider
import com.android.billingclient.api.BillingClient
import com.brivirel.android.AppContext
import com.brivirel.android.Platforms
import com.cynolor.keyboard.setup.PlatformConfig
import com.cynolor.appkit.LocaleReader
import com.cynolor.appkit.storage.AesStringCipherFactory
import com.cynolor.foundationkit.http.BackendService
import com.cynolor.foundationkit.tracking.DismissTrackable
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.keyboard.di.PurchaseCoordinatorFactory
import com.cynolor.keyboard.di.PurchaseModule_ProvideServiceFactory
import com.cynolor.keyboard.di.PurchaseStatusFactory
import com.cynolor.keyboard.purchase.KeyboardProductFactory
import com.cynolor.subscriptionkit.ManageSubscriptionUtilFactory
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsServiceFactory
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService
import com.cynolor.subscriptionkit.status.SubscriptionStatusStore
import com.cynolor.subscriptionkit.status.SubscriptionStatusStoreFactory
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.PurchaseStore
import com.cynolor.subscriptionkit.user.PurchaseStoreFactory
import com.cynolor.subscriptionkit.user.AccessTokenStoreFactory
import com.cynolor.appkit.di.HttpAuthenticatorFactory
import com.cynolor.appkit.di.RetrofitFactory
import com.cynolor.subscriptionkit.user.UserPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** J10, J11, J14, J22: rules of the Google coordinator against the billing and backend stand-ins. */
// The in-app SDK started as MainApplication starts it; its singletons get a sandbox of their own.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.subscriptions"])
class PurchaseCoordinatorTest {
    private lateinit var server: BackendServer
    private lateinit var context: Context
    private lateinit var coordinator: GooglePurchaseCoordinator
    private lateinit var status: SubscriptionStatusStore
    /**
     * Read after a failed verification, to check that the purchase stays pending.
     */
    private lateinit var pending: PendingPurchaseStore
    /**
     * Assigned as a side effect of newCoordinator(). newHuaweiCoordinator() reuses it, so it must
     * be called after newCoordinator().
     */
    private lateinit var service: SubscriptionsService
    /**
     * SupervisorJob keeps one failing child from cancelling the others. The scope is handed to the
     * coordinators and cancelled in tearDown, so their work stops with the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val verifyPath = "/accounts/v4/subscriptions/verify/android"
    private val source = PurchaseSource(PurchaseTrackable("pro"), DismissTrackable("paywall"), null, null, emptyList())

    /**
     * The store the coordinator saves verified purchases into, shared with the tests' assertions.
     */
    private lateinit var userPurchases: PurchaseStore

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Clears purchases and payment settings the billing client kept from an earlier test.
        BillingClient.resetForTest()
        context = RuntimeEnvironment.getApplication()
        // The platform is initialized once per process; later tests find it already initialized
        // and skip this.
        if (!AppContext.isInitialized) Platforms.initialize(RuntimeEnvironment.getApplication(), null, PlatformConfig())
        // This comes before every store and cipher below is made.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e0c2b9d8f7e6a") // as any device has
        pending = PendingPurchaseStoreFactory.newInstance(context)
        userPurchases = PurchaseStoreFactory.create({ context }, { AesStringCipherFactory.create { context }.get() }).get()
        // Loads what is saved right now, so the store starts from the preferences as they are.
        userPurchases.refresh()
        status = SubscriptionStatusStoreFactory.createStore()
        coordinator = newCoordinator()
        // Saved Google purchases are written empty, so no test starts with one.
        GooglePurchaseStoreFactory.newInstance(context, AesStringCipherFactory.create { context }.get()).savePurchases(emptyList())
    }

    private fun newCoordinator(): GooglePurchaseCoordinator {
        // The same chain the graph builds: identifiers and an encrypted token store feed Retrofit,
        // whose authenticator refreshes tokens, and Retrofit backs the subscriptions service.
        val identifiers = KeyboardAppIdentifiers(null, context, LocaleReader(context), CoroutineDispatcherProvider(), scope)
        val encrypter = AesStringCipherFactory.create { context }.get()
        val session = AccessTokenStoreFactory.newInstance(context, encrypter)
        val retrofit = RetrofitFactory.provideRetrofit(context, identifiers, session,
            HttpAuthenticatorFactory.create({ session }, { identifiers }).get())
        service = SubscriptionsServiceFactory.newInstance(identifiers, retrofit)
        val googlePurchases = GooglePurchaseStoreFactory.newInstance(context, encrypter)
        // The coordinator is given the very store instances the tests read, so its writes show up
        // in the assertions without reloading.
        return PurchaseModule_ProvideServiceFactory.provideService(context, GoogleIapClientFactory.getInstance().get(), service,
            userPurchases, googlePurchases, pending, status, scope, CoroutineDispatcherProvider(), PurchaseTracker(false))
    }

    @After
    fun tearDown() {
        scope.cancel()
        BackendServer.stop()
        BillingClient.resetForTest()
    }

    /**
     * Registers a forever observer so the LiveData is active and derived values are computed, then
     * idles the main looper so posted values arrive. The observer is never removed.
     */
    private fun <T> LiveData<T>.observed(): T? {
        observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    private fun buy(sku: ProductSku): Result<Unit> {
        var outcome: Result<Unit>? = null
        runBlocking {
            // Products are fetched before the flow, as the app does.
            coordinator.fetchProducts()
            coordinator.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).get(), sku, source,
                object : GooglePurchaseCoordinator.PurchaseCallback {
                    override fun onComplete(result: Result<Unit>) { outcome = result }
                })
        }
        // Polls for up to 10 s, idling the main looper each round so work posted to it runs. On
        // time-out outcome stays null and the !! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcome!!
    }

    @Test
    fun fetchesTheFourSkusWithPrices() {
        // As the graph picks the repository (AppModule's provider list) and builds the paywall's prices
        val checker = BillingProviderChecker(context, listOf(BillingProviderChecker.BillingProvider.GOOGLE))
        val repository = PurchaseCoordinatorFactory.proxyProvidePurchaseCoordinator(checker, coordinator, newHuaweiCoordinator())
        runBlocking { repository.fetchProducts() }
        val prices = PurchaseStatusFactory.proxyProvidePurchaseStatus(checker, repository, KeyboardProductFactory.newInstance())
        // Worked example, if the store's prices are 39.99 a year and 4.99 a month, as the paywall
        // screens show: 39.99 / 12 = 3.3325, shown as 3.33. Twelve months cost 59.88, and 1 −
        // 39.99 / 59.88 ≈ 0.332, so the saving is 33 percent.
        assertTrue(prices.yearlyPricePerMonth.observed()!!.contains("3.33"))
        assertEquals(33, prices.savingsPercent.observed())
    }

    @Test
    fun purchaseOfAProductTheStoreDoesNotListFails() {
        // No fetchProducts here. Launching a SKU the store does not list throws a BillingException
        // instead of calling back.
        val error = runCatching { runBlocking {
            coordinator.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).get(), ProductSku.PRO_OTHER, source,
                object : GooglePurchaseCoordinator.PurchaseCallback { override fun onComplete(result: Result<Unit>) {} })
        } }.exceptionOrNull() as BillingException
        // DEVELOPER_ERROR is the response code reported for the unlisted product.
        assertEquals(BillingResponseCode.DEVELOPER_ERROR, error.responseType)
    }

    private fun newHuaweiCoordinator() = HuaweiPurchaseCoordinatorFactory.newInstance(HuaweiIapClientFactory.newInstance(context), service,
        userPurchases, pending, status, scope, PurchaseTracker(false), CoroutineDispatcherProvider())

    @Test
    fun manageSubscriptionWithoutAPurchaseOpensThePlaySubscriptionsPage() {
        // The manage helper is built with both coordinators, as in the graph.
        val huawei = newHuaweiCoordinator()
        val util = ManageSubscriptionUtilFactory.newInstance(BillingProviderChecker(context, listOf(BillingProviderChecker.BillingProvider.GOOGLE)), coordinator, huawei)
        // With no purchase there is nothing specific to manage, so the general subscriptions page
        // opens through a VIEW intent.
        runBlocking { util.showManageSubscription(context) }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/account/subscriptions", intent.dataString)
    }

    @Test
    fun expiredStoredPurchaseIsVerifiedAgain() {
        // The billing client owns the monthly subscription while the saved copy expired a second
        // ago, so the coordinator has to ask the backend again.
        BillingClient.addOwnedPurchaseForTest(context.packageName, ProductSku.KEYBOARD_PRO_01M.sku)
        userPurchases.setPurchases(listOf(UserPurchase(false, "old", ProductSku.KEYBOARD_PRO_01M.sku, "old",
            System.currentTimeMillis() - 1000, context.packageName, UserPurchase.SubscriptionStatus.ACTIVE, 0L)))
        runBlocking { coordinator.refreshExpiredLicenseIfNeeded() }
        // Exactly one verify request is sent, and afterwards the saved purchase expires in the
        // future.
        assertEquals(1, server.requests(verifyPath).size)
        assertTrue(userPurchases.purchases.single().expiresDateMs!! > System.currentTimeMillis())
    }

    @Test
    fun failedVerificationStaysPending() {
        // Every verify POST answers with a 503 error, so the paid purchase cannot be confirmed.
        server.handle("POST", verifyPath) { BackendServer.Response.error(503, 5030, "Maintenance") }
        BillingClient.payNextPurchaseForTest()
        // The backend error reaches the callback as an ApiException.
        assertTrue(buy(ProductSku.KEYBOARD_PRO_01M).exceptionOrNull() is BackendService.ApiException)
        // The purchase is kept pending for a later verification, while nothing is saved and no
        // status is set.
        assertTrue(pending.isPurchaseVerificationPending)
        assertTrue(userPurchases.purchases.isEmpty())
        assertNull(status.status)
    }
}
