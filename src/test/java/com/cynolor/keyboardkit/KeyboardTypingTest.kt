/*
 * Robolectric tests of TranslateInputMethodService typing into an EditText: the education screens
 * it shows first, then keys, delete repeat, caps, layouts, accents, the enter action and resizing
 * on rotation. Each test attaches the service to the editor through start(), which calls
 * skipEducation unless a test asks for the education screens, and then drives the input view with
 * touch helpers, checking the editor text and the output_text preview. JUnit builds a new instance
 * for each test, so app, preferences and editor are fresh every time, while BackendServer runs
 * once for the class. later() moves the paused main looper's clock for the timed key behaviour,
 * whereas the caps double tap and vibration spacing go by the wall clock and need Thread.sleep.
 */
package com.cynolor.keyboardkit

import android.os.Looper
import android.text.InputType
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.cynolor.keyboardkit.view.Key
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.time.Duration

/** J5: the keyboard service typing into an editor. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTypingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The keyboard's preference file, opened with mode 0 (MODE_PRIVATE), lets the tests check that
     * finishing the education stores keyboardKit.showEducation as false.
     */
    private val preferences = app.getSharedPreferences("com.cynolor.keyboardkit.KEYBOARD_PREFERENCES", 0)
    private val editor = EditText(app)

    companion object {
        /** Up before the app: its graph reads the API host setting when it starts, and its start-up work calls the API. */
        @BeforeClass @JvmStatic fun startBackend() { BackendServer.start() }

        @AfterClass @JvmStatic fun stopBackend() = BackendServer.stop()
    }

    /**
     * The default of true gives most tests the keyboard straight away; only the education tests
     * pass false.
     */
    private fun start(educationSeen: Boolean = true): TranslateInputMethodService {
        if (educationSeen) skipEducation()
        return startKeyboard(editor)
    }

    /**
     * Advances the paused main looper's clock by the given time and runs every task that falls
     * due, so timers such as the key repeat fire without real waiting.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theFirstInputViewIsTheEducationScreenThenTheKeyboard() {
        val service = start(educationSeen = false)
        val input = inputView(service)
        val title = input.findViewById<TextView>(R.id.education_title)
        val button = input.findViewById<Button>(R.id.education_navigation_button)
        assertEquals("Dictation", title.text.toString())
        assertEquals("Next", button.text.toString())

        button.performClick()
        runFrames(service, 500)
        assertEquals("Copy to translate", title.text.toString())
        button.performClick()
        drawFrame(service)

        assertTrue(input.findViewById<ViewGroup>(R.id.main_keyboard).isShown)
        // Finishing the last education screen stores the flag as false; the preference's default
        // of true would make the assertion fail if it were never written.
        assertFalse(preferences.getBoolean("keyboardKit.showEducation", true))
        // A new input view from the service now holds the keyboard, so the education screens do
        // not come back on later input sessions.
        assertNotNull(service.onCreateInputView()!!.findViewById(R.id.main_keyboard))
    }

    @Test
    fun nextTappedTwiceWhileTheEducationSlidesStillEndsOnTheLastScreen() {
        val service = start(educationSeen = false)
        val input = inputView(service)
        val button = input.findViewById<Button>(R.id.education_navigation_button)

        // Two quick taps while the first slide is still running must not skip past the second
        // screen, which is the last one.
        button.performClick()
        button.performClick()
        runFrames(service, 1000)
        assertEquals("Copy to translate", input.findViewById<TextView>(R.id.education_title).text.toString())
        button.performClick()
        drawFrame(service)

        assertTrue(input.findViewById<ViewGroup>(R.id.main_keyboard).isShown)
    }

    @Test
    fun typingAWordCommitsItAndShowsItForTranslation() {
        val input = inputView(start())
        input.type("hello")
        assertEquals("hello", editor.text.toString())
        assertEquals("hello", input.findViewById<TextView>(R.id.output_text).text.toString())
        // The hint is the one child of the keyboard row that is not a Key and reads "1"; single()
        // fails if there are none or several.
        val hint = input.findViewById<ViewGroup>(R.id.main_keyboard).children.single { it !is Key && (it as? TextView)?.text?.toString() == "1" }
        assertTrue(hint.isShown && hint.z >= input.key("q").z) // q's number hint is drawn over its key, not under it
    }

    @Test
    fun aPasswordIsTypedButNotShown() {
        editor.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val input = inputView(start())
        input.type("abc")
        assertEquals("abc", editor.text.toString())
        // The password still reaches the editor, but the translation preview stays empty.
        assertEquals("", input.findViewById<TextView>(R.id.output_text).text.toString())
    }

    @Test
    fun deleteRemovesOneCharacterAndHoldingItRepeats() {
        val input = inputView(start())
        input.type("abcdefgh")
        // Icon keys carry "[src=<icon name>]" as their text, which is how key() finds them, as
        // keys().last() shows for the enter key below.
        val delete = input.key("[src=ic_backspace]")
        tap(delete)
        assertEquals("abcdefg", editor.text.toString())

        // up = false leaves the delete key held down, so its repeat timer starts.
        tap(delete, up = false)
        repeat(9) { later(50) } // held 450 ms: the first repeat comes after 300 ms, then one every 50 ms
        assertEquals("abc", editor.text.toString())
        // A raw ACTION_UP goes straight to the key to end the hold; its arguments are down time 0,
        // event time 0, the action, x 1, y 1 and meta state 0.
        delete.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        later(200)
        // later(200) runs whatever the release posted; the test expects one character fewer after
        // the release than while the key was held.
        assertEquals("ab", editor.text.toString())
    }

    @Test
    fun capsIsOneShotOnOneTapAndLocksOnTwo() {
        val input = inputView(start())
        val caps = input.key("[src=ic_caps]")
        // One tap shifts only the next letter: "a" becomes "A" and "b" stays lower case.
        tap(caps)
        input.type("ab")
        Thread.sleep(350) // caps taps count as a double tap within 300 ms of the wall clock
        tap(caps)
        // Two taps inside the double-tap window lock caps, so both "c" and "d" come out upper
        // case.
        tap(caps)
        input.type("cd")
        Thread.sleep(350)
        // After the pause this single tap leaves the lock, so "e" is lower case and the whole text
        // reads "AbCDe".
        tap(caps)
        input.type("e")
        assertEquals("AbCDe", editor.text.toString())
    }

    @Test
    fun numbersAndPunctuationLayouts() {
        val input = inputView(start())
        // "123" switches to the numbers layout, "#+=" to the symbols and "ABC" back to letters,
        // and every character typed along the way reaches the editor in order.
        tap(input.key("123"))
        input.type("12")
        tap(input.key("#+="))
        input.type("=")
        tap(input.key("ABC"))
        input.type("a")
        assertEquals("12=a", editor.text.toString())
        assertEquals("[src=ic_keyboard_none]", input.keys().last().text.toString()) // the enter key keeps the editor's action icon
    }

    @Test
    fun longPressShowsTheAccents() {
        val service = start()
        val input = inputView(service)
        drawFrame(service)
        val e = input.key("e")
        tap(e, up = false)
        // Holding past the system long-press timeout, with 50 ms to spare, makes the key's long
        // press fire.
        later(ViewConfiguration.getLongPressTimeout() + 50L)

        // The accents are searched in every window, and single() requires exactly one of them to
        // hold the accent layout.
        val popup = windows().mapNotNull { it.findViewById<ViewGroup>(R.id.umlauts_layout) }.single()
        val accents = (0 until popup.childCount).map { popup.getChildAt(it) }
                .filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertEquals(listOf("ë", "è", "3", "é", "ê", "ē", "ĕ", "ė", "ę", "ě"), accents)
        e.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        // The test does not fix which accent the release at (1, 1) picks, only that the editor
        // gets one of those shown.
        assertTrue(editor.text.toString() in accents)
    }

    @Test
    fun enterPerformsTheEditorsActionOrTypesANewline() {
        val actions = mutableListOf<Int>()
        // A single-line editor with IME_ACTION_SEND gets a send icon on the enter key, and tapping
        // it calls the editor's action listener with that action instead of typing.
        editor.isSingleLine = true
        editor.imeOptions = EditorInfo.IME_ACTION_SEND
        editor.setOnEditorActionListener { _, action, _ -> actions.add(action); true }
        val input = inputView(start())
        tap(input.key("[src=ic_send]"))
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND), actions)

        // A multi-line editor shows the ic_keyboard_none enter key, and tapping it inserts a
        // newline between the typed letters.
        val notes = EditText(app).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE }
        val notesInput = inputView(startKeyboard(notes))
        notesInput.type("a")
        tap(notesInput.key("[src=ic_keyboard_none]"))
        notesInput.type("b")
        assertEquals("a\nb", notes.text.toString())
    }

    @Test
    fun turningTheDeviceSizesTheKeysForTheNewWidth() {
        val input = inputView(start())
        val board = input.findViewById<ViewGroup>(R.id.main_keyboard)
        val q = input.key("q")
        val portraitWidth = board.width
        // Each key in the q row gets a tenth of the board width by integer division; a 1080-pixel
        // board, for example, gives 108.
        assertEquals(portraitWidth / 10, q.customWidth)

        // The host's part: the new configuration reaches the window's views, then the window is laid out anew.
        RuntimeEnvironment.setQualifiers("+land")
        input.rootView.dispatchConfigurationChanged(app.resources.configuration)
        input.rootView.requestLayout()
        idle()
        assertTrue(board.width > portraitWidth)
        // After rotation the same key is resized from the new board width rather than keeping its
        // portrait width.
        assertEquals(board.width / 10, q.customWidth)
    }
}
