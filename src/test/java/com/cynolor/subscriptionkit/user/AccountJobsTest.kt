package com.cynolor.subscriptionkit.user

import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.LocaleReader
import com.cynolor.appkit.storage.SharedPreferencesStoreFactory
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClientFactory
import com.cynolor.subscriptionkit.authentication.TokenAuthenticator
import com.cynolor.subscriptionkit.authentication.TokenRequestData
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.user.api.JwtToken
import com.cynolor.subscriptionkit.user.api.UserApiClientFactory
import com.google.gson.JsonParser
import crypto.hash.Sha512Hasher
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountsEndpoints
import standin.backend.BackendServer

/** J15-J21 below the screens: UserManager joined from its factories, against the accounts API stand-in. */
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
        val contextProvider = Provider { context }
        // The device's id keys the preferences cipher (Robolectric's device has none).
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val encrypter = SharedPreferencesStoreFactory.create(contextProvider)
        session = AccessTokenStoreFactory.create(contextProvider, encrypter).get()
        // The token cache is process-wide: drop what an earlier test left (this call ends the session).
        session.isAuthenticated()
        val identifiers = KeyboardAppIdentifiers(null, context, LocaleReader(context), CoroutineDispatcherProvider(),
                CoroutineScope(Dispatchers.IO))
        // As the graph joins them: requests go through an OkHttp client whose authenticator refreshes
        // the token with its own AuthenticationApiClient.
        val refresher = AuthenticationApiClient(OkHttpClient(), session, identifiers)
        val httpClient = OkHttpClient.Builder().authenticator(TokenAuthenticator(refresher, session)).build()
        manager = UserManagerFactory.create(Provider { identifiers },
                UserApiClientFactory.create(contextProvider, Provider { httpClient }, Provider { session }, Provider { identifiers }),
                UserStoreFactory.create(contextProvider, encrypter),
                AuthenticationApiClientFactory.create(Provider { httpClient }, Provider { session }, Provider { identifiers }),
                Provider { session }, AvatarStoreFactory.create(contextProvider),
                Provider<PurchaseStore> { PurchaseStoreFactory.newInstance(context, encrypter.get()) }).get()
        // Screens observe these; their values are kept only while observed.
        manager.accountType.observeForever {}
        manager.plan.observeForever {}
    }

    @After
    fun tearDown() {
        BackendServer.stop()
    }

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

    private fun register(email: String = "ada@example.com"): User =
            await<User> { manager.registerUser("Ada Lovelace", email, "Secret123", false, null, it) }.getOrThrow()

    private fun body(path: String, index: Int = -1) = server.requests(path).let { JsonParser.parseString(it[if (index < 0) it.size + index else index].body).asJsonObject }

    @Test
    fun createAccountRegistersSignsInAndKeepsTheUser() {
        val user = register()

        assertEquals("Ada Lovelace", manager.user.value!!.name)
        assertEquals(User.AccountType.Authenticated, manager.accountType.value)
        // The password never leaves the device as typed; sign-in sends the same digest.
        val digest = Sha512Hasher.INSTANCE.hashToHex("Secret123")
        assertEquals(digest, body("/accounts/v4/users").get("password").asString)
        assertEquals(digest, body("/accounts/v4/oauth/token").get("password").asString)
        assertEquals(user.id, JwtToken(session.refreshToken!!).payload?.userId)
        assertEquals(2409, (await<User> { manager.registerUser("Ada", "ada@example.com", "Secret123", false, null, it) }
                .exceptionOrNull() as ApiClient.ApiException).code)
    }

    @Test
    fun signInWithPasswordFetchesTheUserAndAWrongPasswordFails() {
        register()
        manager.logOut()
        assertEquals(User.AccountType.Anonymous, manager.accountType.value)

        val wrong = await<Unit> { manager.loginWithCredentials("ada@example.com", "Wrong1234", emptyList(), it) }
        assertEquals(4401, (wrong.exceptionOrNull() as ApiClient.ApiException).code)
        assertTrue(await<Unit> { manager.loginWithCredentials("ada@example.com", "Secret123", emptyList(), it) }.isSuccess)
        assertEquals("ada@example.com", manager.user.value!!.email)
        assertEquals(User.AccountType.Authenticated, manager.accountType.value)
    }

    @Test
    fun passwordResetIsRequestedOnlyForAValidAddress() {
        var failure: Exception? = null
        manager.requestPasswordReset("not an address", {}) { failure = it }
        assertTrue(failure != null && server.requests("/accounts/v4/users/reset_password").isEmpty())

        assertTrue(await<Unit> { done -> manager.requestPasswordReset("ada@example.com", { done(Result.success(Unit)) }) { done(Result.failure(it)) } }.isSuccess)
        assertEquals("ada@example.com", body("/accounts/v4/users/reset_password").get("email").asString)
    }

    @Test
    fun facebookSignInHandsTheTokenToTheServer() {
        assertTrue(await<Unit> { manager.loginWithService(TokenRequestData.LoginService.FACEBOOK, "fb.token-1", emptyList(), it) }.isSuccess)

        val request = body("/accounts/v4/oauth/token")
        assertEquals("facebook", request.get("service").asString)
        assertEquals("fb.token-1", request.get("token").asString)
        assertEquals("Facebook user", manager.user.value!!.name)
    }

    @Test
    fun proStateFollowsTheServersPurchasesAndLogOutForgetsTheUser() {
        val user = register()
        assertFalse(manager.isPro)
        AccountsEndpoints.addPurchaseForTest(user.id, ProductSku.KEYBOARD_PRO_01Y.sku, System.currentTimeMillis() - 1000)
        await<User> { manager.fetchUser(user.id, it) }
        assertFalse("an expired subscription is not Pro", manager.isPro)

        AccountsEndpoints.addPurchaseForTest(user.id, ProductSku.KEYBOARD_PRO_01Y.sku, System.currentTimeMillis() + 86_400_000)
        assertTrue(await<User> { manager.fetchUser(user.id, it) }.isSuccess)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isPro)

        manager.logOut()
        assertEquals(User.AccountType.Anonymous, manager.accountType.value)
        assertNull(session.refreshToken)
        assertFalse(manager.isPro)
    }

    @Test
    fun profileChangesAndAvatarAreSavedByTheServer() {
        val user = register()
        register("grace@example.com").also { manager.logOut() }
        await<Unit> { manager.loginWithCredentials("ada@example.com", "Secret123", emptyList(), it) }

        val taken = UserKt.copy(user, null, "grace@example.com", null, null, null, null, null)
        assertEquals(6409, (await<User> { manager.updateUserProfile(manager.user.value!!, taken, it) }.exceptionOrNull() as ApiClient.ApiException).code)
        val changed = UserKt.copy(manager.user.value!!, "Ada King", "ada.king@example.com", null, null, null, null, null)
        assertTrue(await<User> { manager.updateUserProfile(manager.user.value!!, changed, it) }.isSuccess)
        val saved = JsonParser.parseString(server.requests("/accounts/v4/users/${user.id}").last().body).asJsonObject
        assertEquals("Ada King", saved.get("name").asString)
        assertEquals("ada.king@example.com", manager.user.value!!.email)

        val avatar = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        assertTrue(await<Unit> { manager.uploadAvatar(avatar, it) }.isSuccess)
        assertTrue(server.requests("/accounts/v4/users/${user.id}.png").last().bytes.contentEquals(avatar))
        assertTrue(manager.user.value!!.avatar!!.contentEquals(avatar))
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        val user = register()
        val before = session.refreshToken
        AccountsEndpoints.expireTokensForTest()

        assertTrue(await<User> { manager.fetchUser(user.id, it) }.isSuccess)
        val grants = server.requests("/accounts/v4/oauth/token").map { JsonParser.parseString(it.body).asJsonObject.get("grant_type").asString }
        assertEquals(1, grants.count { it == "refresh_token" })
        val fetches = server.requests("/accounts/v4/users/${user.id}.json")
        assertEquals(2, fetches.size)
        assertNotEquals(fetches[0].header("Authorization"), fetches[1].header("Authorization"))
        assertNotEquals(before, session.refreshToken)
    }
}
