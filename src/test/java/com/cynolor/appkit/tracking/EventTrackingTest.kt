/*
 * Builds the tracking pipeline by hand from its factories. The pieces are a Room DAO of recorded
 * events, a TrackingApiClient posting to BackendServer's /v3/tracking, an events repository
 * joining the two, and a BackendTracker planted in Timber that turns Analytics events into stored
 * rows. Tests track an event, wait until the DAO holds it, ask the repository to upload, and then
 * read the server's requests and the remaining rows. Every DAO call goes through a single-thread
 * executor, because Room refuses queries on the main thread, which is the test's thread under
 * Robolectric. Upload errors are checked on the client directly: an error body ends the call, and
 * any other failure is retried once.
 */
package com.cynolor.appkit.tracking

import analytics.core.trackers.Analytics
import android.content.Context
import android.os.Looper
import app.core.CoroutineExecutorFactory
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.InstallTimeReaderFactory
import com.cynolor.appkit.LocaleReader
import com.cynolor.appkit.LocaleReaderFactory
import com.cynolor.appkit.di.AppDatabaseFactory
import com.cynolor.appkit.di.TrackingDaoFactory
import com.cynolor.appkit.paywall.PromptType
import com.cynolor.appkit.paywall.PurchaseViewEvent
import com.cynolor.appkit.tracking.backend.EventsRepositoryFactory
import com.cynolor.appkit.tracking.backend.RecordedEvent
import com.cynolor.appkit.tracking.backend.RecordedEventDao
import com.cynolor.appkit.tracking.backend.TrackingApiClient
import com.cynolor.appkit.tracking.backend.TrackingApiClientFactory
import com.cynolor.appkit.tracking.events.ViewEvent
import com.cynolor.appkit.tracking.sinks.AdjustTracker
import com.cynolor.appkit.tracking.sinks.FacebookTracker
import com.cynolor.appkit.tracking.sinks.FirebaseTracker
import com.cynolor.appkit.tracking.sinks.BackendTrackerFactory
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.foundationkit.http.ApiSession
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import com.cynolor.foundationkit.tracking.ShareTrackable
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import com.cynolor.keyboard.setup.AdjustEvents
import com.cynolor.subscriptionkit.event.ProductViewedEvent
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent
import com.cynolor.subscriptionkit.tracking.TrackableName
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import timber.log.Timber
import testsupport.waitFor

/** J23: events planted through BackendTracker are kept in Room and uploaded to the tracking API. */
// A plain application: MainApplication's own trackers and start-up upload would share the database and server.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventTrackingTest {
    private lateinit var server: BackendServer
    private lateinit var dao: RecordedEventDao
    private lateinit var apiClient: TrackingApiClient
    private lateinit var context: Context
    /**
     * Cancelled in tearDown, stopping the tracker's and the identifiers' work launched on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One worker thread for all DAO calls, kept off the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()

    private val session = object : ApiSession {
        override fun isAuthenticated() = false
        override fun validateCredentials(username: String?, password: String?) = false
        override fun getAccessToken(): String? = null
        override fun getRefreshToken(): String? = null
        override fun addListener(listener: ApiSession.SessionListener?) {}
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
        context = RuntimeEnvironment.getApplication()
        val contextProvider = Provider { context }
        // The database and DAO come from their factories, with the application as context.
        dao = TrackingDaoFactory.create(AppDatabaseFactory.create(contextProvider)).get()
        val identifiers = KeyboardAppIdentifiers(null, context, LocaleReader(context), CoroutineDispatcherProvider(), scope)
        apiClient = TrackingApiClientFactory.create(Provider { OkHttpClient() }, Provider { session }, Provider { identifiers },
                LocaleReaderFactory.create(contextProvider), InstallTimeReaderFactory.create(contextProvider)).get()
    }

    @After
    fun tearDown() {
        // Uprooted before the scope is cancelled, so no planted tracker receives events
        // afterwards.
        Timber.uprootAll()
        scope.cancel()
        BackendServer.stop()
    }

    /**
     * Blocks the test until the executor thread returns every stored row.
     */
    private fun rows(): List<RecordedEvent> = io.submit<List<RecordedEvent>> { dao.all }.get()

    /**
     * Uploads every stored row through the client alone, without the repository, and waits for the
     * callback's Result.
     */
    private fun upload(): Result<Unit> {
        var result: Result<Unit>? = null
        apiClient.uploadEvents(rows()) { result = it }
        waitFor("upload result") { result != null }
        return result!!
    }

    @Test
    fun pageViewIsStoredUploadedAndDeletedAfterSuccess() {
        val repository = EventsRepositoryFactory.create(Provider { dao }, Provider { apiClient }, CoroutineExecutorFactory.create()).get()
        Timber.plant(BackendTrackerFactory.create(Provider { repository }, Provider { scope }).get())
        // A view in the PURCHASE_VIEW category, which BackendTracker records.
        Analytics.track(ViewEvent(PurchaseTrackable("paywall"), PromptType.ONBOARDING.trackable,
                PurchaseViewEvent.PURCHASE_VIEW.trackable, ShareTrackable("onboarding"), null, emptyList()))
        // The tracker writes on its coroutine scope, so the row has to be waited for.
        waitFor("the recorded event") { rows().size == 1 }

        repository.uploadEvents()
        // A successful upload makes the repository delete the uploaded rows, so the server count
        // and the empty table are awaited together.
        waitFor("the upload and delete") { server.requests("/v3/tracking").size == 1 && rows().isEmpty() }

        val body = JsonParser.parseString(server.requests("/v3/tracking")[0].body).asJsonObject
        // Each entry of the events array wraps its fields under an event key.
        val event = body.getAsJsonArray("events")[0].asJsonObject.getAsJsonObject("event")
        assertEquals("view", event.get("event_name").asString)
        assertEquals("paywall", event.get("screen").asString)
        assertEquals("onboarding", event.get("position").asString)
        // Besides the events, the body carries localization and the install date, read through
        // LocaleReader and InstallTimeReader.
        assertTrue(body.has("localization") && body.has("install_date_timestamp"))
    }

    @Test
    fun eventsOutsideThePurchaseViewCategoryAreNotRecorded() {
        val repository = EventsRepositoryFactory.create(Provider { dao }, Provider { apiClient }, CoroutineExecutorFactory.create()).get()
        Timber.plant(BackendTrackerFactory.create(Provider { repository }, Provider { scope }).get())
        // No category is given, so the tracker skips this view.
        Analytics.track(ViewEvent(PurchaseTrackable("settings"), null, null, null, null, emptyList()))
        // A fixed pause, since an event that is never written gives nothing to wait for.
        Thread.sleep(200)
        assertTrue(rows().isEmpty())
    }

    @Test
    fun failedUploadKeepsTheEvents() {
        // Planted straight into the DAO, with no tracker involved.
        io.submit { dao.insert(RecordedEvent(1_000L, ViewEvent(PurchaseTrackable("paywall"), null, null, null, null, emptyList()))) }.get()
        val repository = EventsRepositoryFactory.create(Provider { dao }, Provider { apiClient }, CoroutineExecutorFactory.create()).get()
        // An error body with code 7, which the client does not retry.
        server.handle("POST", "/v3/tracking") { BackendServer.Response.error(503, 7, "maintenance") }

        repository.uploadEvents()
        waitFor("the refused upload") { server.requests("/v3/tracking").size == 1 }
        // Gives the failed result time to come back before the rows are counted, so any delete
        // would already have happened.
        Thread.sleep(200)
        // Runs callbacks that the failed upload posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rows().size)
    }

    @Test
    fun errorBodyBecomesApiExceptionWithoutRetry() {
        // Response.error sends an error code and message in the body, which the client turns into
        // an ApiException.
        server.handle("POST", "/v3/tracking") { BackendServer.Response.error(403, 1234, "not allowed") }

        val error = upload().exceptionOrNull() as ApiClient.ApiException
        // Code 1234 comes from the body and statusCode 403 from HTTP; a single request proves
        // there was no retry.
        assertEquals(1234, error.code)
        assertEquals(403, error.statusCode)
        assertEquals("not allowed", error.message)
        assertEquals(1, server.requests("/v3/tracking").size)
    }

    @Test
    fun otherFailuresAreRetriedOnce() {
        // Counts server calls: the first gets a 502 with a plain text body, and the second gets a
        // 200.
        var calls = 0
        server.handle("POST", "/v3/tracking") {
            calls++
            if (calls == 1) BackendServer.Response.json(502, "bad gateway") else BackendServer.Response.json(200, "{}")
        }
        assertTrue(upload().isSuccess)
        // Two requests: the failed one and its single retry.
        assertEquals(2, server.requests("/v3/tracking").size)

        // From here on, every call fails.
        server.handle("POST", "/v3/tracking") { BackendServer.Response.json(502, "bad gateway") }
        // The error message is the response body text.
        val error = upload().exceptionOrNull()!!
        assertEquals("bad gateway", error.message)
        // Two more requests, the call and its one retry, on top of the earlier two.
        assertEquals(4, server.requests("/v3/tracking").size)
    }

    @Test
    fun purchaseGoesThroughAllPlantedSinks() {
        val repository = EventsRepositoryFactory.create(Provider { dao }, Provider { apiClient }, CoroutineExecutorFactory.create()).get()
        // The Adjust, Facebook and Firebase trackers are planted beside BackendTracker, so each
        // event reaches every sink.
        Timber.plant(AdjustTracker(AdjustEvents.INSTANCE))
        val facebook = AppEventsLogger.newLogger(context)
        Timber.plant(BackendTrackerFactory.create(Provider { repository }, Provider { scope }).get(),
                FacebookTracker(facebook),
                FirebaseTracker(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance()))

        // A product view before the purchase. After both events the DAO holds a single row, the
        // purchase.
        Analytics.track(ProductViewedEvent(TrackableName("pro-monthly")))
        Analytics.track(PurchaseCompletedEvent(PurchaseTrackable("paywall"), TrackableName("pro-monthly"),
                PromptType.ONBOARDING.trackable, ShareTrackable("onboarding"), null, emptyList()))
        waitFor("the recorded purchase") { rows().size == 1 }

        // The stored row keeps the event as JSON, read here without any upload.
        val event = JsonParser.parseString(rows()[0].eventJson).asJsonObject
        assertEquals("pro-monthly", event.get("product").asString)
        assertEquals("paywall", event.get("screen").asString)
        Analytics.track(ViewEvent(PurchaseTrackable("paywall"), PromptType.ONBOARDING.trackable,
                PurchaseViewEvent.PURCHASE_VIEW.trackable, ShareTrackable("onboarding"), null, emptyList()))
        // facebook.events holds what the logger received; its last three entries come from the
        // view tracked just above.
        assertEquals(listOf("view pv", "view pop", "view paywall"), facebook.events.takeLast(3))
        // containsAll rather than order, since the purchase's entries were logged before the
        // view's.
        assertTrue(facebook.events.containsAll(listOf("buy pop onboarding", "buy paywall pro-monthly", "fb_mobile_purchase")))
    }
}
