/*
 * Checks two rules the start-up and settings screens depend on. A purchase whose verification was
 * marked pending is verified at the next start and saved, with the mark cleared. The support entry
 * starts nothing when no app can take the mail. BackendServer runs for the whole class and is up
 * before the application exists. After each test, the billing client's test purchases and the
 * Timber trees are cleared.
 */
package com.cynolor.keyboard

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.cynolor.foundationkit.tracking.DismissTrackable
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import com.cynolor.appkit.storage.AesStringCipherFactory
import com.cynolor.keyboard.translator.android.R
import com.cynolor.keyboard.ui.settings.SettingsActivity
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.PurchaseStoreFactory
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import timber.log.Timber

/** The rules the start and settings jobs rest on: pending verification is retried, the support mail needs a mail app. */
@RunWith(RobolectricTestRunner::class)
class ShellRulesTest {
    companion object {
        // Up before the application: the graph builds its Retrofit base URL from the setting at start.
        @BeforeClass
        @JvmStatic
        fun backend() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = BackendServer.stop()
    }

    /**
     * The cast fails unless the manifest's application class is MainApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun tearDown() {
        // Each test adds its own owned purchases, so they are reset here to keep tests
        // independent.
        BillingClient.resetForTest()
        Timber.uprootAll()
    }

    // J22: a purchase whose verification was left pending is verified at the next start, saved, and the mark cleared.
    @Test
    fun pendingVerificationIsRetriedAtStart() {
        val backend = BackendServer.start()
        val verify = "/accounts/v4/subscriptions/verify/android"
        // The yearly purchase the store holds, which the retried verification must find and send.
        BillingClient.addOwnedPurchaseForTest(app.packageName, ProductSku.KEYBOARD_PRO_01Y.sku)
        val pending = PendingPurchaseStore(app)
        // Records the pending-verification mark for the Google billing client that the next start
        // must act on.
        pending.savePendingVerification(PendingPurchaseStore.BillingClientType.GOOGLE,
                PurchaseSource(PurchaseTrackable("paywall"), DismissTrackable("onboarding"), null, null, emptyList()), false)

        // Start-up work is run again by hand: the application's own start ran before this mark
        // existed, so without this call nothing would retry it.
        app.appStartup.start()
        val end = System.currentTimeMillis() + 20_000
        // Waits until the verify endpoint has been called and the pending mark is gone, draining
        // the main looper every 20 ms for at most 20 seconds.
        while (backend.requests(verify).isEmpty() || pending.isPurchaseVerificationPending) {
            assertTrue("timed out waiting for the retry", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reads the saved purchases through a new store built on an AES cipher for the app;
        // single() fails if none or more than one was saved.
        assertEquals(ProductSku.KEYBOARD_PRO_01Y.sku, PurchaseStoreFactory.newInstance(app, AesStringCipherFactory.create { app }.get()).purchases.single().productId)
    }

    @Test
    fun supportMailWithoutAMailAppStartsNothing() {
        // Unlike the settings test in ShellScreensTest, no activity is registered for the mail
        // action here, so the support intent has no target.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.support_layout).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(settings.isFinishing)
    }
}
