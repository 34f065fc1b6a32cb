/*
 * Robolectric tests that run the app's own activities under MainApplication (onboarding, the
 * paywall timing, the tutorial, settings, the open-source page and advanced settings) and the
 * keyboard's BUY_PRO and SETTINGS buttons. Most checks read the activities the code asked to start
 * through started(), which drains the application shadow's queue, so each read sees only the
 * intents fired since the last one. Robolectric records these intents but does not launch them, so
 * a test that goes on to a started screen builds that activity itself. setUp starts BackendServer
 * and calls skipEducation before each test, and tearDown stops the server and uproots every Timber
 * tree.
 */
package com.cynolor.keyboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.cynolor.accountsuikit.activity.NoAccountActivity
import com.cynolor.accountsuikit.activity.RestorePurchaseWithAccountActivity
import com.cynolor.appkit.paywall.PaywallSource
import com.cynolor.keyboard.translator.android.R
import com.cynolor.keyboard.ui.MainActivity
import com.cynolor.keyboard.ui.oboarding.TryActivity
import com.cynolor.keyboard.ui.settings.AdvancedSettingsActivity
import com.cynolor.keyboard.ui.settings.OpenSourceActivity
import com.cynolor.keyboard.ui.settings.SettingsActivity
import com.cynolor.keyboard.ui.tutorial.TutorialActivity
import com.cynolor.keyboard.utils.UserSettings
import com.cynolor.keyboardkit.TranslateInputMethodService
import com.cynolor.keyboardkit.drawFrame
import com.cynolor.keyboardkit.idle
import com.cynolor.keyboardkit.idleUntil
import com.cynolor.keyboardkit.inputView
import com.cynolor.keyboardkit.startKeyboard
import com.cynolor.keyboardkit.tap
import com.cynolor.keyboardkit.key
import com.cynolor.keyboardkit.skipEducation
import com.cynolor.subscriptionuikit.activity.ProActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVibrator
import standin.backend.BackendServer
import timber.log.Timber

/** J2-J4 and the keyboard's BUY_PRO / SETTINGS: the app's screens as the real MainApplication's graph injects them. */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    /**
     * The cast fails at construction unless Robolectric runs MainApplication as the application,
     * so every screen here is built from that application's graph.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Describes the keyboard service as an input method of this package; the onboarding test
     * reports it as enabled and writes its id as the default input method.
     */
    private val keyboard = InputMethodInfo(app.packageName, TranslateInputMethodService::class.java.name, "Translator Keyboard", null)

    @Before
    fun setUp() {
        BackendServer.start()
        skipEducation()
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        Timber.uprootAll()
    }

    /**
     * generateSequence with a nullary lambda stops at the first null, and nextStartedActivity
     * removes each intent it returns, so one call both reads and empties the queue. After a click
     * that starts one activity, this gives a one-element list and the next call gives an empty
     * one, which is why tests pair it with single().
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * Compares only the class name of the explicit component; an implicit intent has no component,
     * gives null and fails.
     */
    private fun Intent.opens(activity: Class<*>) = assertEquals(activity.name, component?.className)

    /**
     * idle() is called after setup() and before the activity is returned, so assertions run after
     * it rather than straight after resume.
     */
    private fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun onboardingFollowsTheInputMethodSettingsAndItsButtonsOpenWhatTheyShould() {
        val main = launchMain()
        // Throws away what the first launch started, which is the first-run paywall (see
        // paywallShowsOnTheFirstRunAndAgainAfter48Hours), so the later single() calls count only
        // button clicks.
        started()
        // The buttons are looked up again at each use rather than held, so the assertions read
        // whatever views the screen shows after each focus change.
        val primary = { main.findViewById<Button>(R.id.install_keyboard_button) }
        val secondary = { main.findViewById<Button>(R.id.onboarding_secondary_button) }

        assertEquals("Add Translator Keyboard", primary().text.toString())
        assertEquals(View.GONE, secondary().visibility)
        primary().performClick()
        // single() also fails if the click started more than one activity.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started().single().action)

        // Back from the system settings with the keyboard enabled there.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(keyboard))
        // The screen picks up the new enabled list only when it regains window focus, as it would
        // on return from the system settings; the button text changes only after this call and
        // idle().
        main.onWindowFocusChanged(true)
        idle()
        assertEquals("Switch input method", primary().text.toString())
        assertEquals(View.GONE, secondary().visibility)

        // Chosen as the input method.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.id)
        main.onWindowFocusChanged(true)
        idle()
        assertEquals("Start tutorial", primary().text.toString())
        assertEquals("Skip tutorial", secondary().text.toString())
        primary().performClick()
        // Each click is read by its own started() call, so the tutorial and settings intents are
        // checked apart from each other.
        started().single().opens(TutorialActivity::class.java)
        secondary().performClick()
        started().single().opens(SettingsActivity::class.java)

        // A later start with the keyboard chosen goes on to settings, and back from there leaves the app.
        assertTrue(launchMain().isFinishing)
        // single() also proves the paywall is not started again on this second launch, one that
        // comes well inside 48 hours of the first.
        started().single().opens(SettingsActivity::class.java)
    }

    @Test
    fun paywallShowsOnTheFirstRunAndAgainAfter48Hours() {
        launchMain()
        // On the very first launch the main screen starts ProActivity with the ONBOARDING trigger.
        started().single().apply {
            opens(ProActivity::class.java)
            assertEquals(PaywallSource.ONBOARDING, getSerializableExtra("EXTRA_TRIGGER"))
        }
        launchMain()
        // Comparing with an empty list, rather than asserting isEmpty, puts any intent that did
        // start into the failure message.
        assertEquals(emptyList<Intent>(), started())

        // Sets the stored start time 49 × 3,600,000 ms, or 49 hours, back: one hour past the
        // 48-hour window, so the next launch shows the paywall with the FORTYEIGHTHOURS trigger.
        UserSettings(app).lastProConversionAtStart = System.currentTimeMillis() - 49 * 3600_000L
        launchMain()
        assertEquals(PaywallSource.FORTYEIGHTHOURS, started().single().getSerializableExtra("EXTRA_TRIGGER"))
    }

    @Test
    fun tutorialMovesOnAsTheKeyboardTranslatesAndEndsInTheTryScreen() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val chatInput = tutorial.findViewById<EditText>(R.id.message_input)
        val hint = tutorial.findViewById<TextView>(R.id.chat_message_hint)
        // Attaches the keyboard service to the tutorial's chat field, so the keyboard's commits
        // land in chatInput.
        val service = startKeyboard(chatInput)
        idle()
        assertTrue(hint.text.startsWith("Tap and hold the message"))

        // Long press copies the message; the keyboard translates the copied text and says so.
        tutorial.findViewById<View>(R.id.chat_top_text).performLongClick()
        // The translation arrives asynchronously, so the test runs the looper until the translated
        // text shows up in the chat field.
        idleUntil { chatInput.text.toString() == "That sounds great!" }
        assertTrue(hint.text.startsWith("Tap the translation button"))

        // The keyboard's translate button translates the sample reply: the tutorial is done.
        inputView(service).findViewById<View>(R.id.translate_button).performClick()
        // A hidden hint is the sign that the tutorial is complete.
        idleUntil { hint.visibility == View.GONE }

        shadowOf(tutorial).clickMenuItem(R.id.item_tutorial)
        started().single().opens(TryActivity::class.java)
        // Robolectric only recorded the TryActivity intent, so the screen is built separately to
        // press its settings button.
        val tryScreen = Robolectric.buildActivity(TryActivity::class.java).setup().get()
        tryScreen.findViewById<View>(R.id.go_settings_button).performClick()
        started().single().opens(SettingsActivity::class.java)
    }

    @Test
    fun settingsShowsTheSignedOutFreeUserAndOpensEachAction() {
        // Registers an activity that takes ACTION_SEND_MULTIPLE with text/plain, so the support
        // row's mail intent has an app on the device that resolves it.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        // Clicks the view with the given id and returns the one activity it started, failing if it
        // started none or several.
        val open = { id: Int -> settings.findViewById<View>(id).performClick(); started().single() }

        assertEquals("Translator Keyboard 1.0", settings.findViewById<TextView>(R.id.itranslate_version_text).text.toString())
        // The account card must contain the signed-out, free-user summary view, which is how the
        // test tells which state the card shows.
        assertNotNull(settings.findViewById<View>(R.id.account_cardview).findViewById(R.id.user_summary_loggedout_free))
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.itranslate_pro_cardview).visibility)
        open(R.id.itranslate_pro_cardview).apply {
            opens(ProActivity::class.java)
            assertEquals(PaywallSource.SETTINGS, getSerializableExtra("EXTRA_TRIGGER"))
        }
        open(R.id.account_cardview).opens(NoAccountActivity::class.java)
        open(R.id.advanced_settings_layout).opens(AdvancedSettingsActivity::class.java)
        open(R.id.tutorial_settings_layout).opens(TutorialActivity::class.java)
        open(R.id.libraries_layout).opens(OpenSourceActivity::class.java)
        open(R.id.restore_purchase_button).opens(RestorePurchaseWithAccountActivity::class.java)
        // The web rows start view intents whose data is the page address, so dataString is
        // compared directly.
        assertEquals("https://www.example.com/faq", open(R.id.faq_layout).dataString)
        assertEquals("https://www.example.com", open(R.id.about_layout).dataString)
        assertEquals("https://www.example.com/facebook", open(R.id.facebook_button).dataString)

        // The support row's intent carries the mail intent in EXTRA_INTENT, as a chooser does; the
        // !! fails the test if it is missing.
        val mailIntent = open(R.id.support_layout).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mailIntent.action)
        assertEquals(listOf("support@example.com"), mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Kotlin's matches needs the whole subject to fit the pattern, not just a part of it.
        assertTrue(mailIntent.getStringExtra(Intent.EXTRA_SUBJECT)!!.matches(Regex("Lingora Keys Android - Feedback #\\d{14}00r?00")))
        assertTrue(mailIntent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\nv.1.0 | Android 35 | "))
        assertTrue(mailIntent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Google Play | System ASR OFF"))

        val share = open(R.id.share_layout).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Check out Translator Keyboard"))

        // The terms row opens a list dialog instead of an activity, so the latest dialog is taken
        // from ShadowDialog.
        settings.findViewById<View>(R.id.terms_layout).performClick()
        val legal = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is the dialog's second entry, which must open the privacy policy address from
        // the app's strings.
        legal.listView.performItemClick(null, 1, 1)
        assertEquals(app.getString(R.string.url_itranslate_privacy_policy), started().single().dataString)
    }

    @Test
    fun openSourceScreenShowsTheAcknowledgements() {
        val screen = Robolectric.buildActivity(OpenSourceActivity::class.java).setup().get()
        // The WebView shadow records the last address passed to loadUrl, so the test checks the
        // page without rendering it.
        val page = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals("file:///android_asset/acknowledgements.html", page)
    }

    @Test
    fun hapticsSwitchInAdvancedSettingsIsWhatTheKeyboardReads() {
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        val input = inputView(startKeyboard(EditText(app)))
        tap(input.key("a"))
        // A vibration pattern starts with a delay and then alternates on and off times, so [0, 40]
        // means vibrate at once for 40 ms on the key tap.
        assertEquals(listOf(0L, 40L), vibrator.pattern?.toList())
        // Clears what the vibrator shadow recorded, so the null check after the second tap sees
        // only that tap.
        ShadowVibrator.reset()

        val advanced = Robolectric.buildActivity(AdvancedSettingsActivity::class.java).setup().get()
        idle()
        val fragment = advanced.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // Found by its preference key; the !! fails the test if no switch has that key.
        val haptics = fragment.findPreference<SwitchPreferenceCompat>("userSettings.hapticFeedbackEnabled")!!
        assertTrue(haptics.isChecked)
        haptics.performClick()
        // UserSettings reads false right after the click, so the switch and UserSettings share the
        // same stored value.
        assertFalse(UserSettings(app).isVibrationEnabled)

        Thread.sleep(250) // past the keyboard's 200 ms between key vibrations
        tap(input.key("b"))
        // The same input view from before the change is tapped, so the keyboard reads the setting
        // on each key press without a restart.
        assertNull(vibrator.pattern)

        // The up arrow goes back to settings.
        shadowOf(advanced).clickMenuItem(android.R.id.home)
        // The up arrow starts SettingsActivity and finishes the advanced screen, checked just
        // below.
        started().single().opens(SettingsActivity::class.java)
        assertTrue(advanced.isFinishing)
    }

    @Test
    fun keyboardsBuyProAndSettingsOpenThePaywallAndSettings() {
        val service = startKeyboard(EditText(app))
        val input = inputView(service)
        // No purchase is made in this test, so the translate button sends the free user to the
        // paywall with the VOICE_MODE trigger.
        input.findViewById<View>(R.id.translate_button).performClick()
        started().single().apply {
            opens(ProActivity::class.java)
            assertEquals(PaywallSource.VOICE_MODE, getSerializableExtra("EXTRA_TRIGGER"))
            // The service has no activity task of its own, and Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an activity.
            assertTrue(flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }

        // The flags click opens the screen that holds settings_button; drawFrame lets it lay out
        // before the button is looked up from the service's current input view.
        input.findViewById<View>(R.id.flags_container).performClick()
        drawFrame(service)
        inputView(service).findViewById<View>(R.id.settings_button).performClick()
        started().single().apply {
            opens(SettingsActivity::class.java)
            assertTrue(flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // After the two reads above, the queue must be empty: neither click started a second
        // activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
