/*
 * Builds Retrofit through RetrofitFactory twice, once with a signed-in session and once without.
 * It posts one tracking request through each client's OkHttpClient and checks the headers
 * BackendServer received. The authenticator comes from HttpAuthenticatorFactory and uses the same
 * session, and KeyboardAppIdentifiers supplies the ids and user agent being compared.
 */
package com.cynolor.appkit.di

import android.content.Context
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.LocaleReader
import com.cynolor.foundationkit.http.ApiSession
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer

/** The graph's Retrofit (RetrofitFactory) calls the backend stand-in with the app's headers. */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    /**
     * With a null token the session is unauthenticated and has neither token. Otherwise the access
     * token is always access-1 and the refresh token is the given one.
     */
    private fun session(token: String?) = object : ApiSession {
        override fun isAuthenticated() = token != null
        override fun validateCredentials(username: String?, password: String?) = false
        override fun getAccessToken(): String? = token?.let { "access-1" }
        override fun getRefreshToken(): String? = token
        override fun addListener(listener: ApiSession.SessionListener?) {}
    }

    @After
    fun tearDown() = BackendServer.stop()

    @Test
    fun retrofitReachesTheStandInWithTheAppHeaders() {
        val server = BackendServer.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val identifiers = KeyboardAppIdentifiers(null, context, LocaleReader(context), CoroutineDispatcherProvider(), CoroutineScope(Dispatchers.IO))
        // A known installation id, so the X-Installation-ID header can be compared exactly.
        identifiers.backendInstallId = "install-7"

        // The signed-in pass runs first, so its request is the first one the server records.
        for (token in listOf("refresh-1", null)) {
            val authenticator = HttpAuthenticatorFactory.create(Provider { session(token) }, Provider { identifiers }).get()
            val retrofit = RetrofitFactory.provideRetrofit(context, identifiers, session(token), authenticator)
            // The base URL is the running server's own, with a trailing slash.
            assertEquals(server.url() + "/", retrofit.baseUrl().toString())
            (retrofit.callFactory() as OkHttpClient).newCall(Request.Builder().url(retrofit.baseUrl().resolve("/v3/tracking")!!)
                    .post("{\"events\":[]}".toByteArray().toRequestBody()).build()).execute().close()
        }

        // The destructuring needs at least two recorded requests, taken in the loop's order.
        val (withToken, withoutToken) = server.requests("/v3/tracking")
        assertEquals(identifiers.installId, withToken.header("GUDID"))
        assertEquals("install-7", withToken.header("X-Installation-ID"))
        assertEquals(identifiers.userAgent, withToken.header("User-Agent"))
        // The access token, not the refresh token, goes out as the bearer.
        assertEquals("Bearer access-1", withToken.header("Authorization"))
        assertNull(withoutToken.header("Authorization"))
    }
}
