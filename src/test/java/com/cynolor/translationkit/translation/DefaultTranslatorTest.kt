/*
 * Drives the text-translation path end to end against a local BackendServer that each test starts
 * and stops. setUp wires DialectManager, the result parser, ApiTranslator (a plain OkHttpClient
 * and a signed-out session) and a session from TranslationControllerFactory. translate() sends
 * EN_US to ES_ES text, then pumps the main looper until either callback fills an Outcome. It also
 * records whether that callback ran on the main thread. The tests check the request count, a
 * header, the cache on a repeated text, and that a reply with empty target text fails without
 * being cached.
 */
package com.cynolor.translationkit.translation

import android.content.Context
import android.os.Looper
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.DialectSettingsFactory
import com.cynolor.appkit.LocaleReader
import com.cynolor.foundationkit.http.ApiSession
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import com.cynolor.keyboardkit.translation.TranslationControllerFactory
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.DialectManager
import com.cynolor.translationkit.dialects.DialectManagerFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** J6 core: DefaultTranslator from the graph's factories translates through ApiTranslator and the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class DefaultTranslatorTest {
    private lateinit var server: BackendServer
    private lateinit var dialects: DialectManager
    private lateinit var translator: DefaultTranslator
    /**
     * An IO scope handed to KeyboardAppIdentifiers; tearDown cancels it so no coroutine outlives
     * the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Reports a signed-out user: credentials never validate, both tokens are null and listeners
     * are ignored.
     */
    private val session = object : ApiSession {
        override fun isAuthenticated() = false
        override fun validateCredentials(username: String?, password: String?) = false
        override fun getAccessToken(): String? = null
        override fun getRefreshToken(): String? = null
        override fun addListener(listener: ApiSession.SessionListener?) {}
    }

    /**
     * Written by whichever callback fires and read by the polling loop in translate(); a null
     * result with a null error means nothing has arrived yet.
     */
    private class Outcome {
        var result: TextTranslationResult? = null
        var error: Exception? = null
        var onMainThread = false
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val settings = DialectSettingsFactory.create(Provider { context })
        dialects = DialectManagerFactory.create(Provider { settings.get() }).get()
        val parser = TextTranslationResultParserFactory.create(Provider { dialects }).get()
        val identifiers = KeyboardAppIdentifiers(null, context, LocaleReader(context), CoroutineDispatcherProvider(), scope)
        val api = ApiTranslatorFactory.create(Provider { dialects }, Provider { parser }, Provider { OkHttpClient() },
                Provider { session }, Provider { identifiers }).get()
        // Each test gets a new translation session from the controller, so the cache checked below
        // starts empty.
        translator = TranslationControllerFactory.create(Provider { context }, Provider { dialects }, Provider { api })
                .get().createTranslationSession()
    }

    @After
    fun tearDown() {
        scope.cancel()
        BackendServer.stop()
    }

    private fun translate(text: String): Outcome {
        val outcome = Outcome()
        // Both callbacks compare the current looper with the main looper, so onMainThread shows
        // where delivery happened.
        translator.translateText(text, dialects.getDialect(DialectKey.EN_US), dialects.getDialect(DialectKey.ES_ES),
                Translation.InputType.KEYBOARD_EXTENSION,
                { outcome.result = it; outcome.onMainThread = Looper.myLooper() == Looper.getMainLooper() },
                { outcome.error = it; outcome.onMainThread = Looper.myLooper() == Looper.getMainLooper() })
        // The request runs off the main thread while the callback is posted to the main looper.
        // Each pass idles that looper, so a posted callback runs, then sleeps 20 ms. After 10 s
        // without a callback the assertion fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (outcome.result == null && outcome.error == null) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out translating '$text'", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        return outcome
    }

    @Test
    fun translatesGoodMorningOnTheMainThreadAndServesTheRepeatFromTheCache() {
        val first = translate("good morning")
        val result = first.result!!
        assertTrue(first.onMainThread)
        assertEquals("buenos días", result.target.text)
        assertEquals(DialectKey.ES_ES, result.target.dialect.key)
        assertEquals(DialectKey.EN_US, result.source.dialect.key)
        val sent = server.requests("/v3/texts/translate")
        assertEquals(1, sent.size)
        // The test expects KEYBOARD_EXTENSION input to reach the server as the Input-Source header
        // "10".
        assertEquals("10", sent[0].header("Input-Source"))

        // The padded text must be treated as the same text: the identical result object comes back
        // and the server still counts one request.
        val second = translate(" good morning ")
        assertSame(result, second.result)
        assertEquals(1, server.requests("/v3/texts/translate").size)
    }

    @Test
    fun invalidRepliesReachTheFailureCallbackOnTheMainThread() {
        // Replaces the server's answer with a well-formed 200 whose target text is empty, which
        // the translator must report as a failure.
        server.handle("POST", "/v3/texts/translate") {
            BackendServer.Response.json(200, """{"source":{"dialect":"en-US","text":"hi"},"target":{"dialect":"es-ES","text":""}}""")
        }
        val invalid = translate("hi")
        assertTrue(invalid.error != null && invalid.result == null)
        assertTrue(invalid.onMainThread)
        // The retry reaching the server again (2 requests in all) shows that a failed reply is not
        // cached.
        val retried = translate("hi")
        assertTrue(retried.error != null)
        assertEquals(2, server.requests("/v3/texts/translate").size)
    }
}
