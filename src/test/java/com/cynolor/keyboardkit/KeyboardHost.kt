package com.cynolor.keyboardkit

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.DialectSettingsFactory
import com.cynolor.appkit.LocaleReader
import com.cynolor.appkit.connectivity.ConnectivityMonitor
import com.cynolor.foundationkit.http.ApiSession
import com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers
import com.cynolor.keyboard.utils.UserSettings
import com.cynolor.keyboardkit.events.EventBus
import com.cynolor.keyboardkit.haptics.VibrationHelper
import com.cynolor.keyboardkit.injection.ApplicationDependencyFactory
import com.cynolor.keyboardkit.injection.EventBusFactory
import com.cynolor.keyboardkit.injection.KeyboardDependencyFactory
import com.cynolor.keyboardkit.injection.TextSenderFactory
import com.cynolor.keyboardkit.injection.VibratorFactory
import com.cynolor.keyboardkit.translation.TranslationControllerFactory
import com.cynolor.keyboardkit.view.Key
import com.cynolor.appkit.storage.SharedPreferencesStoreFactory
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClientFactory
import com.cynolor.subscriptionkit.authentication.TokenAuthenticator
import com.cynolor.subscriptionkit.user.AccessTokenStoreFactory
import com.cynolor.subscriptionkit.user.AvatarStoreFactory
import com.cynolor.subscriptionkit.user.PurchaseStore
import com.cynolor.subscriptionkit.user.PurchaseStoreFactory
import com.cynolor.subscriptionkit.user.UserManager
import com.cynolor.subscriptionkit.user.UserManagerFactory
import com.cynolor.subscriptionkit.user.UserStoreFactory
import com.cynolor.subscriptionkit.user.api.UserApiClientFactory
import com.cynolor.translationkit.dialects.DialectManager
import com.cynolor.translationkit.dialects.DialectStorageFactory
import com.cynolor.translationkit.translation.TextTranslationResultParserFactory
import com.cynolor.translationkit.translation.TranslatorFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.time.Duration
import javax.inject.Provider

/**
 * The keyboard's part of the app graph (DaggerAppComponent: app singletons and the
 * TranslateInputMethodService injector), joined from the same first-commit factories.
 */
class KeyboardTestApp : Application(), HasAndroidInjector {
    val bus: EventBus by lazy { EventBusFactory.create().get() }
    val textSender by lazy { TextSenderFactory.create().get() }
    val dialects: DialectManager by lazy {
        val settings = DialectSettingsFactory.create(Provider<Context> { this }).get()
        DialectStorageFactory.create(Provider { settings }).get()
    }
    val scope = CoroutineScope(Dispatchers.IO)
    val identifiers by lazy { KeyboardAppIdentifiers(null, this, LocaleReader(this), CoroutineDispatcherProvider(), scope) }
    /** The user's purchases, as the graph shares them between UserManager and the purchase coordinators. */
    val purchases: PurchaseStore by lazy {
        PurchaseStoreFactory.newInstance(this, SharedPreferencesStoreFactory.create(Provider<Context> { this }).get())
    }
    val userManager: UserManager by lazy {
        val context = Provider<Context> { this }
        val encrypter = SharedPreferencesStoreFactory.create(context)
        val session = AccessTokenStoreFactory.create(context, encrypter).get()
        val refresher = AuthenticationApiClient(OkHttpClient(), session, identifiers)
        val httpClient = OkHttpClient.Builder().authenticator(TokenAuthenticator(refresher, session)).build()
        UserManagerFactory.create(Provider { identifiers },
                UserApiClientFactory.create(context, Provider { httpClient }, Provider { session }, Provider { identifiers }),
                UserStoreFactory.create(context, encrypter),
                AuthenticationApiClientFactory.create(Provider { httpClient }, Provider { session }, Provider { identifiers }),
                Provider { session }, AvatarStoreFactory.create(context), Provider { purchases }).get()
                // The app's screens observe the plan; its value is kept only while observed.
                .apply { plan.observeForever {} }
    }
    private val viewModelFactory by lazy {
        val session = object : ApiSession {
            override fun isAuthenticated() = false
            override fun validateCredentials(username: String?, password: String?) = false
            override fun getAccessToken(): String? = null
            override fun getRefreshToken(): String? = null
            override fun addListener(listener: ApiSession.SessionListener?) {}
        }
        val parser = TextTranslationResultParserFactory.create(Provider { dialects }).get()
        val api = TranslatorFactory.create(Provider { dialects }, Provider { parser }, Provider { OkHttpClient() },
                Provider { session }, Provider { identifiers }).get()
        val translation = TranslationControllerFactory.create(Provider<Context> { this }, Provider { dialects }, Provider { api }).get()
        val voice = KeyboardDependencyFactory.create(Provider<Application> { this }, Provider { dialects }).get()
        val network = ConnectivityMonitor(this)
        val keyboardViewModel = KeyboardViewModelFactory.create(Provider<Context> { this }, Provider { dialects },
                Provider { translation }, Provider { voice }, Provider { network }, Provider { bus })
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = keyboardViewModel.get() as T
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The device's id keys the preferences cipher (Robolectric's device has none).
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    override fun androidInjector() = AndroidInjector<Any> { service ->
        service as TranslateInputMethodService
        InputMethodServiceInjector.injectDialectDataSource(service, dialects)
        InputMethodServiceInjector.injectViewModelFactory(service, viewModelFactory)
        InputMethodServiceInjector.injectKeyboardActions(service, bus)
        InputMethodServiceInjector.injectHapticFeedback(service,
                VibrationHelper(VibratorFactory.create(Provider<Context> { this }).get(), UserSettings(this)))
        InputMethodServiceInjector.injectKeyboardPreferences(service, ApplicationDependencyFactory.create(Provider<Application> { this }).get())
        InputMethodServiceInjector.injectUserRepository(service, userManager)
        InputMethodServiceInjector.injectInputServiceActions(service, textSender)
    }
}

/** The host's part: Robolectric starts the keyboard service and binds it to [editor], as the system does on focus. */
fun startKeyboard(editor: EditText): TranslateInputMethodService {
    val service = Robolectric.buildService(TranslateInputMethodService::class.java).create().get()
    val info = EditorInfo()
    val connection = editor.onCreateInputConnection(info)
    // What the system does through the IME's interface: a window token, the editor's connection, show.
    val ime = service.onCreateInputMethodInterface() as InputMethod
    service.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java).apply { isAccessible = true }
            .invoke(service.window, Binder())
    ime.startInput(connection, info)
    ime.showSoftInput(InputMethod.SHOW_EXPLICIT, null)
    drawFrame(service)
    return service
}

/** The display's part: Robolectric lays windows out but draws no frames, so draw one (at the current time). */
fun drawFrame(service: TranslateInputMethodService) {
    idle()
    for (root in WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow }) {
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, SystemClock.uptimeMillis())
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }
    idle()
}

/** Frames for [millis] ms, as the display draws them while time passes (runs view animations). */
fun runFrames(service: TranslateInputMethodService, millis: Long) {
    repeat((millis / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawFrame(service)
    }
}

/** The views of the windows now shown (the input window, popups). */
fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

fun inputView(service: TranslateInputMethodService): View = service.window.window!!.decorView

fun tap(view: View, up: Boolean = true) {
    val time = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    if (up) view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    idle()
}

fun View.key(text: String): Key = keys().first { it.text.toString().equals(text, ignoreCase = true) }

fun View.type(text: String) = text.forEach { tap(key(it.toString())) }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (network and recorder work happens on other threads). */
fun idleUntil(millis: Long = 20000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        idle()
        Thread.sleep(20)
    }
}

/** The microphone: a 440 Hz tone for [toneMillis] ms from the first read, then silence, at the real 16 kHz rate. */
fun speak(toneMillis: Int) {
    var position = 0
    var start = 0L
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
            if (start == 0L) start = System.currentTimeMillis()
            val tone = System.currentTimeMillis() - start < toneMillis
            for (i in 0 until size) {
                data[offset + i] = if (tone) (8000 * Math.sin(2 * Math.PI * 440 * position / 16000)).toInt().toShort() else 0
                position++
            }
            Thread.sleep(size * 1000L / 16000)
            return size
        }
    })
}

fun View.keys(): List<Key> = findViewById<android.view.ViewGroup>(R.id.main_keyboard).let { board ->
    (0 until board.childCount).map { board.getChildAt(it) }.filterIsInstance<Key>()
}
