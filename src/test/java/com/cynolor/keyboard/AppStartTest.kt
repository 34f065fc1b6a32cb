/*
 * Checks that starting the real application builds its injection graph, installs its theme,
 * initialises AppContext and plants the four tracking trees, and that on first launch it restores
 * a purchase the store already holds by having the backend verify it. The companion brings up
 * BackendServer and the billing server, publishes the billing URL and registers an owned monthly
 * purchase before Robolectric creates the application, because start-up reads all three. It tears
 * them down afterwards. The test then polls the main looper until the launch flag is set and the
 * verify endpoint has been called, and finally checks that the restore was recorded.
 */
package com.cynolor.keyboard

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.brivirel.android.AppContext
import com.cynolor.appkit.settings.Theme
import com.cynolor.appkit.settings.ThemeStyle
import com.cynolor.appkit.tracking.sinks.AdjustTracker
import com.cynolor.appkit.tracking.sinks.BackendTracker
import com.cynolor.appkit.tracking.sinks.FacebookTracker
import com.cynolor.appkit.tracking.sinks.FirebaseTracker
import com.cynolor.keyboard.translator.android.R
import com.cynolor.subscriptionkit.purchase.ProductSku
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendServer
import standin.billing.BillingServerStandIn
import timber.log.Timber

/** J1 (with J13's restore on first launch): the real MainApplication from the manifest starts against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.shell.start"]) // a sandbox of its own: the SDK and Timber keep process-wide state
class AppStartTest {
    companion object {
        /**
         * lateinit because it is assigned in the static setup method and closed in stop.
         */
        private lateinit var billing: BillingServerStandIn

        // The stand-ins are up before Robolectric creates the application, as the start command brings them up.
        @BeforeClass
        @JvmStatic
        fun standIns() {
            BackendServer.start()
            billing = BillingServerStandIn()
            // The system property is how the billing URL reaches the application, so it must be
            // set before the application is created; stop clears it again.
            System.setProperty("brivirel.billing.url", billing.url)
            // This owned purchase is what the first-launch restore finds and sends to the verify
            // endpoint.
            BillingClient.addOwnedPurchaseForTest("com.cynolor.keyboard.translator.android", ProductSku.KEYBOARD_PRO_01M.sku)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            BackendServer.stop()
            billing.close()
            System.clearProperty("brivirel.billing.url")
            // Removes the owned purchase added in setup, and uprootAll removes the trees the
            // application planted, so none of this outlives the class.
            BillingClient.resetForTest()
            Timber.uprootAll()
        }
    }

    @Test
    fun startBuildsTheGraphInstallsTheThemeStartsTheSdkPlantsTrackersAndRunsStartupWork() {
        val app = RuntimeEnvironment.getApplication() as MainApplication

        assertTrue(app.androidInjector() != null)
        // The first ThemeStyle must resolve to AppTheme, which only holds once the application has
        // installed the theme.
        assertEquals(R.style.AppTheme, Theme.getInstance().themeSettings.styleFor(ThemeStyle.values()[0]))
        assertTrue(AppContext.isInitialized)
        // Trees are compared by class because the planted instances are created inside the
        // application.
        val trees = Timber.forest().map { it.javaClass }
        listOf<Class<*>>(AdjustTracker::class.java, BackendTracker::class.java, FacebookTracker::class.java, FirebaseTracker::class.java)
                .forEach { assertTrue("$it planted", it in trees) }

        // First launch: the purchase the store holds is restored and verified by the backend.
        val end = System.currentTimeMillis() + 20_000
        // Loops until both the launched-before flag is set and the verify endpoint has at least
        // one request; each pass drains the main looper and sleeps 20 ms so work on other threads
        // can progress, failing after 20 seconds.
        while (!app.userSettings.launchedBefore || BackendServer.start().requests("/accounts/v4/subscriptions/verify/android").isEmpty()) {
            assertTrue("timed out waiting for the restore", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The flag in the purchase store's preferences shows the restore was recorded, not just
        // that a verify request went out.
        assertTrue(app.getSharedPreferences("user_purchase_store_preferences", 0).getBoolean("restoredOnInstall", false))
    }
}
