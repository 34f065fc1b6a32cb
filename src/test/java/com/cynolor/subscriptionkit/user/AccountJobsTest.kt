/*
 * Checks UserManager's token refresh against the local accounts API, with the manager assembled
 * from its factories the way the graph wires it. setUp gives the cipher a device id and ends any
 * session left in the process-wide token cache. It then builds one OkHttp client whose
 * authenticator refreshes tokens through a separate AuthenticationApiClient. Manager calls report
 * through callbacks, and await() turns each into a Result by idling the main looper until the
 * callback runs. The test then reads the backend's request log to prove that exactly one refresh
 * and one retry happened.
 */
package com.cynolor.subscriptionkit.user

import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.LocaleReader
import com.cynolor.appkit.storage.AesStringCipherFactory
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClientFactory
import com.cynolor.subscriptionkit.authentication.TokenAuthenticator
import com.cynolor.subscriptionkit.user.api.UserApiClientFactory
import com.google.gson.JsonParser
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountsEndpoints
import standin.backend.BackendServer

/** J21 below the screens (the screens' jobs are in AccountScreensTest): UserManager joined from its factories, against the accounts API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var server: BackendServer
    private lateinit var context: Context
    private lateinit var session: AccessTokenStore
    private lateinit var manager: UserManager

    @Before
    fun setUp() {
        server = BackendServer.start()
        context = RuntimeEnvironment.getApplication()
        // One provider is shared by every factory, so all of them see the same application
        // context.
        val contextProvider = Provider { context }
        // The device's id keys the preferences cipher (Robolectric's device has none).
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The cipher provider, not a cipher, is passed on; the purchase store provider below calls
        // get() on it each time it is asked.
        val encrypter = AesStringCipherFactory.create(contextProvider)
        session = AccessTokenStoreFactory.create(contextProvider, encrypter).get()
        // The token cache is process-wide: drop what an earlier test left (this call ends the session).
        session.isAuthenticated()
        val identifiers = KeyboardAppIdentifiers(null, context, LocaleReader(context), CoroutineDispatcherProvider(),
                CoroutineScope(Dispatchers.IO))
        // As the graph joins them: requests go through an OkHttp client whose authenticator refreshes
        // the token with its own AuthenticationApiClient.
        val refresher = AuthenticationApiClient(OkHttpClient(), session, identifiers)
        val httpClient = OkHttpClient.Builder().authenticator(TokenAuthenticator(refresher, session)).build()
        // The providers hand the same session, identifiers and client to every part, so the token
        // the authenticator refreshes is the one the user API reads next. The purchase store
        // provider builds a new store on each call, all backed by the same preferences and cipher.
        manager = UserManagerFactory.create(Provider { identifiers },
                UserApiClientFactory.create(contextProvider, Provider { httpClient }, Provider { session }, Provider { identifiers }),
                UserStoreFactory.create(contextProvider, encrypter),
                AuthenticationApiClientFactory.create(Provider { httpClient }, Provider { session }, Provider { identifiers }),
                Provider { session }, AvatarStoreFactory.create(contextProvider),
                Provider<PurchaseStore> { PurchaseStoreFactory.newInstance(context, encrypter.get()) }).get()
    }

    @After
    fun tearDown() {
        BackendServer.stop()
    }

    /**
     * Runs call with a callback that stores its result, then idles the main looper every 10 ms
     * until the result arrives; past 10 s the assertion fails with "timed out".
     */
    private fun <T> await(call: ((Result<T>) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        return result!!
    }

    /**
     * Registration leaves access and refresh tokens in the session, which the test reads right
     * after.
     */
    private fun register(): User =
            await<User> { manager.registerUser("Ada Lovelace", "ada@example.com", "Secret123", false, null, it) }.getOrThrow()

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        val user = register()
        val (access, before) = session.accessToken to session.refreshToken
        // Makes the server refuse the current tokens, so the next authenticated request fails and
        // the authenticator runs.
        AccountsEndpoints.expireTokensForTest()

        assertTrue(await<User> { manager.fetchUser(user.id, it) }.isSuccess)
        // The refresh grant carries the refresh token, each request the access token as its Bearer credential.
        val grants = server.requests("/accounts/v4/oauth/token").map { JsonParser.parseString(it.body).asJsonObject }
        // Exactly one refresh grant is sent, carrying the refresh token from before.
        assertEquals(listOf(before), grants.filter { it.get("grant_type").asString == "refresh_token" }.map { it.get("refresh_token").asString })
        val fetches = server.requests("/accounts/v4/users/${user.id}.json")
        // Two fetches: the first, with the old access token, is refused, and the retry carries the
        // new one. A third entry would mean more than one retry.
        assertEquals(listOf("Bearer $access", "Bearer ${session.accessToken}"), fetches.map { it.header("Authorization") })
        // Both tokens have been replaced by the refresh.
        assertNotEquals(access, session.accessToken)
        assertNotEquals(before, session.refreshToken)
    }
}
