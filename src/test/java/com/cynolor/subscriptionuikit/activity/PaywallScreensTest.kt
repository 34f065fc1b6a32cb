/*
 * Drives the paywall, its Google and Huawei subscribe screens and the restore screen as real
 * Robolectric activities built from the app's graph. A local backend serves the inventory and
 * verify calls. Tests open ProActivity for a trigger, wait until its purchase fragment shows the
 * store's prices, then press buttons and follow the started activities by hand. Robolectric only
 * records a started activity, so buyMonthly builds the subscribe screen from the recorded intent
 * and hands its result back. Results are checked through activity result codes, the backend's
 * request log and the purchases saved in preferences, and tearDown resets the backend and both
 * stores for the next test.
 */
package com.cynolor.subscriptionuikit.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.cynolor.appkit.paywall.PaywallSource
import com.cynolor.appkit.storage.AesStringCipherFactory
import com.cynolor.foundationkit.tracking.DismissTrackable
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import com.cynolor.keyboard.binding.PurchaseBindingBase
import com.cynolor.keyboard.purchase.ui.InAppPurchaseFragment
import com.cynolor.keyboard.purchase.ui.PopPurchaseFragment
import com.cynolor.keyboard.translator.android.R
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.PurchaseStoreFactory
import com.dx.dxloadingbutton.lib.LoadingButton
import com.google.gson.JsonParser
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.iap.IapClient
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import testsupport.emptyPlayStore
import testsupport.waitFor

/** J10-J13: the paywall, the Google and Huawei subscribe screens and the restore screen, started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class PaywallScreensTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val inventoryPath = "/v3/onboarding_inventory"
    private val verifyPath = "/accounts/v4/subscriptions/verify/android"

    companion object {
        /** Started before the app, whose graph reads the API host setting when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() { BackendServer.start() }

        @AfterClass @JvmStatic fun stopBackend() = BackendServer.stop()
    }

    @Before
    fun setUp() {
        // Keeps the running server in a field so tests can add handlers and read its request log.
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        BackendServer.start() // a fresh server, without this test's handlers, for the next app
        // Clears the Play store state here, and the AppGallery state and presence on the next two
        // lines, so purchases and store presence do not leak into the next test.
        emptyPlayStore(app)
        IapClient.resetForTest()
        HuaweiApiAvailability.setPresentForTest(false)
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun openPaywall(intent: Intent) = Robolectric.buildActivity(ProActivity::class.java, intent).setup().get()

    /**
     * Null until the paywall has chosen its purchase screen.
     */
    private fun ProActivity.fragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container_view)

    /** The paywall for the trigger, once its purchase fragment shows the store's prices. */
    private fun paywallWithPrices(trigger: PaywallSource): Pair<ProActivity, PurchaseBindingBase> {
        val pro = openPaywall(ProActivity.newIntentForTrigger(app, trigger))
        // The fragment only appears once the inventory has answered, so the test waits for its
        // view.
        waitFor("the purchase fragment") { pro.fragment()?.view != null }
        // The binding is read from the data-binding tag on the fragment's root view. This works
        // for either purchase fragment, because both are cast to PurchaseBindingBase.
        val binding = pro.fragment()!!.requireView().getTag(androidx.databinding.library.R.id.dataBinding) as PurchaseBindingBase
        // Prices arrive after the view, so both buttons are awaited; the € check means the monthly
        // button shows the store's price.
        waitFor("the prices") { binding.yearlyButton.text.isNotEmpty() && binding.monthlyButton.text.contains("€") }
        return pro to binding
    }

    /** Runs the subscribe screen the paywall opened until it closes; hands its result back to the paywall. */
    private fun buyMonthly(pro: ProActivity, binding: PurchaseBindingBase): Activity {
        binding.monthlyButton.performClick()
        // The paywall starts the subscribe screen for a result with request code 50, and
        // Robolectric only records it.
        val started = shadowOf(pro).nextStartedActivityForResult
        assertEquals(50, started.requestCode)
        assertEquals(GoogleSubscribeActivity::class.java.name, started.intent.component!!.className)
        // Built from the recorded intent, so it gets the SKU and source the paywall put there.
        val subscribe = Robolectric.buildActivity(GoogleSubscribeActivity::class.java, started.intent).setup().get()
        waitFor("the subscribe screen to close") { subscribe.isFinishing }
        // The subscribe screen's result code is delivered to the paywall by hand, as the system
        // would when that screen closes.
        shadowOf(pro).receiveResult(started.intent, shadowOf(subscribe).resultCode, null)
        return subscribe
    }

    /** The purchases the app saved, read back from its preferences. */
    private fun savedPurchases() = PurchaseStoreFactory.newInstance(app, AesStringCipherFactory.create { app }.get()).purchases

    /** The graph's coordinators, as the restore screen is injected with them. */
    private fun graph() = Robolectric.buildActivity(RestorePurchaseActivity::class.java).setup().get()

    /**
     * Only a dialog that is still showing counts, so a dismissed one reads as null.
     */
    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun onboardingPaywallAsksTheInventoryAndShowsThePopScreenWithStorePrices() {
        val (pro, binding) = paywallWithPrices(PaywallSource.ONBOARDING)
        // single() means the onboarding paywall asks the inventory exactly once, with position
        // onboarding.
        val request = JsonParser.parseString(server.requests(inventoryPath).single().body).asJsonObject
        assertEquals("onboarding", request.get("position").asString)
        assertTrue(pro.fragment() is PopPurchaseFragment)
        // Store prices as formatted: the monthly label carries its period, while the yearly one
        // shows only the price.
        assertEquals("Monthly: €4.99", binding.monthlyButton.text.toString())
        assertEquals("€39.99", binding.yearlyButton.text.toString())
        assertTrue(binding.trialText.text.contains("€39.99/year"))
        // The intro text comes from the view model, not from the binding.
        assertEquals("Start your free week", pro.viewModel.introPriceText.value)
    }

    @Test
    fun unpaidMonthlyPurchaseIsCancelledAndThePaywallStays() {
        val (pro, binding) = paywallWithPrices(PaywallSource.ONBOARDING)
        // Without payNextPurchaseForTest the purchase ends unpaid, and the subscribe screen closes
        // cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(buyMonthly(pro, binding)).resultCode)
        // Nothing unpaid is verified or saved, and the paywall stays for another try.
        assertTrue(server.requests(verifyPath).isEmpty())
        assertTrue(savedPurchases().isEmpty())
        assertFalse(pro.isFinishing)
    }

    @Test
    fun paidMonthlyPurchaseIsAcknowledgedVerifiedAndSavedAndThePaywallClosesWithOk() {
        // Set before the paywall opens, so the next purchase is paid.
        BillingClient.payNextPurchaseForTest()
        val (pro, binding) = paywallWithPrices(PaywallSource.ONBOARDING)
        assertEquals(Activity.RESULT_OK, shadowOf(buyMonthly(pro, binding)).resultCode)
        assertEquals(1, server.requests(verifyPath).size)
        assertTrue(pro.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pro).resultCode)
        // The purchase is acknowledged in the billing client, verified once and saved with a
        // future expiry, and no verification is left pending.
        assertTrue(runBlocking { graph().googlePurchaseCoordinator.getOwnedPurchases() }.single().isAcknowledged)
        assertEquals(ProductSku.KEYBOARD_PRO_01M.sku, savedPurchases().single().productId)
        assertTrue(savedPurchases().single().expiresDateMs!! > System.currentTimeMillis())
        assertFalse(PendingPurchaseStore(app).isPurchaseVerificationPending)
    }

    @Test
    fun skipClosesThePaywallWithOk() {
        val (pro, binding) = paywallWithPrices(PaywallSource.ONBOARDING)
        // Closing counts as a skip and is reported as OK, not as cancelled.
        binding.closeButton.performClick()
        assertTrue(pro.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pro).resultCode)
    }

    @Test
    fun backWhileThePaywallStillLoadsClosesItCancelled() {
        val inventoryAnswered = CountDownLatch(1)
        // The handler blocks the server's thread on the latch for up to 10 s, so no inventory
        // answer arrives while the test presses back.
        server.handle("POST", inventoryPath) { inventoryAnswered.await(10, TimeUnit.SECONDS); BackendServer.Response.error(500, 500, "down") }
        val pro = openPaywall(ProActivity.newIntentForTrigger(app, PaywallSource.ONBOARDING))
        // No fragment yet: the paywall is still loading.
        assertNull(pro.fragment())
        pro.onBackPressed()
        // The held request is released only after back, so its late error cannot be what closed
        // the paywall.
        inventoryAnswered.countDown()
        assertTrue(pro.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pro).resultCode)
    }

    @Test
    fun otherTriggersGetTheInAppScreenAndAFailedInventoryFallsBackToTheTriggersScreen() {
        // VOICE_MODE leads to the in-app screen.
        assertTrue(paywallWithPrices(PaywallSource.VOICE_MODE).first.fragment() is InAppPurchaseFragment)
        // From here on every inventory request fails, yet the onboarding paywall still shows its
        // trigger's own screen, PopPurchaseFragment.
        server.handle("POST", inventoryPath) { BackendServer.Response.error(500, 500, "down") }
        assertTrue(paywallWithPrices(PaywallSource.ONBOARDING).first.fragment() is PopPurchaseFragment)
        // One inventory request per paywall opened, the failed one included.
        assertEquals(2, server.requests(inventoryPath).size)
    }

    private fun restore(): RestorePurchaseActivity {
        val restore = Robolectric.buildActivity(RestorePurchaseActivity::class.java).setup().get()
        // The button is disabled while the restore runs, so its being enabled again marks the end.
        restore.binding.restorePurchaseButton.performClick()
        waitFor("the restore") { restore.binding.restorePurchaseButton.isEnabled }
        // Idled once more so the result dialog is shown before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return restore
    }

    @Test
    fun restoreWithoutPurchasesSaysNoneWereFound() {
        // With nothing owned, the button ends FAILED, a dialog says so and nothing is sent to
        // verify.
        assertEquals(LoadingButton.State.FAILED, restore().binding.restorePurchaseButton.state)
        assertEquals("We couldn't find any previous purchases.", dialogMessage())
        assertTrue(server.requests(verifyPath).isEmpty())
    }

    @Test
    fun restoredPurchaseMakesTheUserProAndThePaywallClosesAtOnceUnlessAskedToStay() {
        // An owned monthly subscription in the billing client is what the restore finds.
        BillingClient.addOwnedPurchaseForTest(app.packageName, ProductSku.KEYBOARD_PRO_01M.sku)
        assertEquals(LoadingButton.State.SUCCEEDED, restore().binding.restorePurchaseButton.state)
        assertNull(dialogMessage())
        val pro = openPaywall(ProActivity.newIntentForTrigger(app, PaywallSource.SETTINGS))
        // Once the user is Pro, the settings paywall closes by itself with OK.
        waitFor("the paywall to close") { pro.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pro).resultCode)
        // With false as its third argument, a MANAGE_SUBSCRIPTIONS paywall stays open on its
        // purchase fragment despite Pro.
        val stays = openPaywall(ProActivity.newIntentForTrigger(app, PaywallSource.MANAGE_SUBSCRIPTIONS, false))
        waitFor("the purchase fragment") { stays.fragment()?.view != null }
        assertFalse(stays.isFinishing)
    }

    /** The Huawei subscribe screen opened as the paywall opens it when AppGallery is the store. */
    private fun huaweiSubscribe(): HuaweiSubscribeActivity {
        // Makes HMS present so the Huawei flow can run.
        HuaweiApiAvailability.setPresentForTest(true)
        // The store's products, as the paywall fetches them before a purchase (the graph's coordinator)
        runBlocking { graph().huaweiPurchaseCoordinator.fetchProducts() }
        // Huawei as the only provider, so the subscribe intent leads to the AppGallery checkout.
        val checker = BillingProviderChecker(app, listOf(BillingProviderChecker.BillingProvider.HUAWEI))
        val source = PurchaseSource(PurchaseTrackable("pop10153"), DismissTrackable("onboarding"), null, null, emptyList())
        val intent = SubscribeActivity.createIntent(app, checker, source, ProductSku.HUAWEI_MONTHLY, SubscribeActivity.BackgroundStyle.WHITE, 0)
        val huawei = Robolectric.buildActivity(HuaweiSubscribeActivity::class.java, intent).setup().get()
        // The checkout is launched through an IntentSender, and its recorded request shows the
        // screen is now waiting for payment.
        waitFor("the AppGallery checkout") { shadowOf(huawei).lastIntentSenderRequest != null }
        return huawei
    }

    @Test
    fun huaweiPurchasePaidInAppGalleryIsVerifiedSavedAndRestorable() {
        // Set first, so the AppGallery purchase is paid.
        IapClient.payNextPurchaseForTest()
        val huawei = huaweiSubscribe()
        // Hands the screen an OK result under request code 6666, as the system would when the
        // checkout returns.
        shadowOf(huawei).callOnActivityResult(6666, Activity.RESULT_OK, Intent())
        waitFor("the subscribe screen to close") { huawei.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(huawei).resultCode)
        // One verify request is sent, and the Huawei SKU is saved, just as for Google.
        assertEquals(1, server.requests(verifyPath).size)
        assertEquals(ProductSku.HUAWEI_MONTHLY.sku, savedPurchases().single().productId)
        // The graph's checker lists Google only, so the restore screen doesn't ask AppGallery: its coordinator does.
        assertTrue(runBlocking { graph().huaweiPurchaseCoordinator.restorePurchases() })
    }

    @Test
    fun huaweiCheckoutWithoutAppGalleryLoginAsksToLogIn() {
        val huawei = huaweiSubscribe()
        // With returnCode 60050 in the result, the screen shows the login message instead of
        // verifying.
        shadowOf(huawei).callOnActivityResult(6666, Activity.RESULT_OK, Intent().putExtra("returnCode", 60050))
        assertEquals("You must be logged in to Huawei AppGallery to subscribe.", dialogMessage())
        assertTrue(server.requests(verifyPath).isEmpty())
    }
}
