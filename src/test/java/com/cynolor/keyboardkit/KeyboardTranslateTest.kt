/*
 * Tests translation on the keyboard service against BackendServer. It covers typed text translated
 * in place, a failed request, the language pair the picker saves, a refused swap, and
 * copy-translate from the clipboard. Each test starts a fresh keyboard bound to its own EditText
 * and records every keyboard action the service reports, so tests can assert the exact list. The
 * server runs for the whole class because the application uses it at start. tearDown restarts it
 * so a handler installed by one test does not reach the next.
 */
package com.cynolor.keyboardkit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynolor.appkit.DialectSettingsFactory
import com.cynolor.keyboardkit.events.EventBus
import com.cynolor.keyboardkit.view.LanguagePicker
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.DialectManagerFactory
import com.cynolor.translationkit.translation.Translation
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import javax.inject.Provider

/** J6-J8: translating typed text, the language picker and copy-translate, on the keyboard service. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTranslateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val editor = EditText(app)
    /**
     * Filled by the listener added in setUp; an empty list means the service reported no action.
     */
    private val actions = mutableListOf<EventBus.KeyboardAction>()
    private lateinit var service: TranslateInputMethodService
    private lateinit var input: View

    companion object {
        /** Up before the app: its graph reads the API host setting when it starts, and its start-up work calls the API. */
        @BeforeClass @JvmStatic fun startBackend() { BackendServer.start() }

        @AfterClass @JvmStatic fun stopBackend() = BackendServer.stop()
    }

    @Before
    fun setUp() {
        // Education is skipped before the service starts, so the input view opens on the keys.
        skipEducation()
        service = startKeyboard(editor)
        service.keyboardActions.addListener { actions.add(it) }
        input = inputView(service)
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        BackendServer.start() // a fresh server, without this test's handler, for the next app
    }

    @Test
    fun translateReplacesTheTypedTextWithItsTranslation() {
        input.type("good morning")
        input.findViewById<View>(R.id.translate_button).performClick()
        // Waits for any change, then checks the exact text; a partial update fails the equality
        // below.
        idleUntil { editor.text.toString() != "good morning" }

        assertEquals("buenos días", editor.text.toString())
        assertEquals(listOf(EventBus.KeyboardAction.TEXT_TRANSLATE), actions)
    }

    @Test
    fun aFailedTranslationLeavesTheTypedTextAndTheButton() {
        // Installs a handler that answers the translate call with a 503 error, so the request
        // fails.
        BackendServer.start().handle("POST", "/v3/texts/translate") { BackendServer.Response.error(503, 1500, "Unavailable") }
        input.type("good morning")
        input.findViewById<View>(R.id.translate_button).performClick()
        // Waits at most 3 seconds for the translate button to be shown again.
        idleUntil(3000) { input.findViewById<View>(R.id.translate_button).isShown }

        assertEquals("good morning", editor.text.toString())
        // Progress hidden and no action reported: the failure is not counted as a translation.
        assertEquals(View.GONE, input.findViewById<View>(R.id.translate_progress).visibility)
        assertEquals(emptyList<EventBus.KeyboardAction>(), actions)
    }

    @Test
    fun pickedAndSwappedLanguagesPersist() {
        input.findViewById<View>(R.id.flags_container).performClick()
        drawFrame(service)
        val from = input.findViewById<LanguagePicker>(R.id.picker_input_language)
        val to = input.findViewById<LanguagePicker>(R.id.picker_output_language)
        // The pickers hold localized names, so each index is looked up from the dialect's
        // localized name.
        to.value = to.indexOfLanguageName(service.dialectDataSource.getDialect(DialectKey.FR_FR).localizedDialectname)
        from.value = from.indexOfLanguageName(service.dialectDataSource.getDialect(DialectKey.DE).localizedDialectname)
        // After German to French is chosen, the swap makes French the source and German the
        // target, which is what the saved pair must show.
        input.findViewById<View>(R.id.switch_language).performClick()
        input.findViewById<View>(R.id.settings_button).performClick()
        input.findViewById<View>(R.id.back_button).performClick()

        // Read through a new dialect manager over the app's settings, so this checks what was
        // saved, not the pickers' state.
        val saved = DialectManagerFactory.create(Provider { DialectSettingsFactory.create(Provider<Context> { app }).get() })
                .get().getDialectPair(Translation.App.KEYBOARD)
        assertEquals(DialectKey.FR_FR, saved.source.key)
        assertEquals(DialectKey.DE, saved.target.key)
        // Only the settings button reports an action; picking and swapping report none.
        assertEquals(listOf(EventBus.KeyboardAction.SETTINGS), actions)
    }

    @Test
    fun swappingToALanguageTheInputListLacksIsRefused() {
        input.findViewById<View>(R.id.flags_container).performClick()
        val to = input.findViewById<LanguagePicker>(R.id.picker_output_language)
        val japanese = service.dialectDataSource.getDialect(DialectKey.JA).localizedDialectname
        to.value = to.indexOfLanguageName(japanese)
        // Japanese is missing from the input list, so the swap is refused with a toast and the
        // output picker keeps Japanese.
        input.findViewById<View>(R.id.switch_language).performClick()

        assertEquals("This language is not supported here.", ShadowToast.getTextOfLatestToast())
        assertEquals(japanese, to.languageName)
    }

    @Test
    fun copiedTextIsTranslatedBackInThePopup() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "buenos días"))
        // No tap is needed: the service reacts to the clipboard change, and its popup is found by
        // the open_icon view among the shown windows.
        idleUntil { windows().any { it.findViewById<View>(R.id.open_icon) != null } }

        val popup = windows().single { it.findViewById<View>(R.id.open_icon) != null }
        assertEquals("good morning", popup.findViewById<TextView>(R.id.output_text).text.toString())
        assertEquals(listOf(EventBus.KeyboardAction.COPY_TRANSLATE), actions)
        // The translation shows only in the popup; the editor stays empty.
        assertEquals("", editor.text.toString())
    }

    @Test
    fun copiedLinksAndNumbersAreLeftAlone() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.com/buenos"))
        clipboard.setPrimaryClip(ClipData.newPlainText("", "12/24"))
        // A condition that never holds makes idleUntil simply run the looper for about 500 ms,
        // giving the service time to show a popup if it would.
        idleUntil(500) { false }

        assertEquals(0, windows().count { it.findViewById<View>(R.id.open_icon) != null })
        assertEquals(emptyList<EventBus.KeyboardAction>(), actions)
    }

    @Test
    fun theCopyKeyWithAnEmptyClipboardExplainsCopyToTranslate() {
        // The copy key is found by its label text as it stands; with the clipboard empty, tapping
        // it shows the copy-to-translate education exactly once.
        tap(input.key("[lottie=copy_translate_animation, frame=0, animate=n, max=-1, min=-1, repeat=-1]"))
        assertEquals(1, windows().count { it.findViewById<View>(R.id.education_copy_icon) != null })
    }
}
