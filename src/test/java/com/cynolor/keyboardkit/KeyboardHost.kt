/*
 * Helpers that let tests act as the system and the display around the keyboard service. They start
 * the service and bind it to an editor, draw frames, tap keys, run the main looper and feed the
 * microphone. Robolectric runs the main looper only when told to, so most helpers end by idling
 * it. startKeyboard must come first, because inputView, key and type read the window it shows.
 * Keys are looked up by their text among the direct children of the main_keyboard view.
 */
package com.cynolor.keyboardkit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import com.cynolor.keyboardkit.preferences.PreferenceStore
import com.cynolor.keyboardkit.view.Key
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.time.Duration

/** The host's part: Robolectric starts the keyboard service and binds it to [editor], as the system does on focus. */
fun startKeyboard(editor: EditText): TranslateInputMethodService {
    val service = Robolectric.buildService(TranslateInputMethodService::class.java).create().get()
    val info = EditorInfo()
    // The editor fills this EditorInfo and returns its connection; both are what the service
    // receives in startInput.
    val connection = editor.onCreateInputConnection(info)
    // What the system does through the IME's interface: a window token, the editor's connection, show.
    val ime = service.onCreateInputMethodInterface() as InputMethod
    // The input window needs a token before it is shown; the hidden setToken is reached by
    // reflection and given a new Binder.
    service.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java).apply { isAccessible = true }
            .invoke(service.window, Binder())
    ime.startInput(connection, info)
    ime.showSoftInput(InputMethod.SHOW_EXPLICIT, null)
    // One frame, so the input view has a size and drawn contents before the caller reads it.
    drawFrame(service)
    return service
}

/** The keyboard's first-run education taken as seen, so its input view opens on the keys. */
fun skipEducation() = PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean(PreferenceStore.PreferenceKey.SHOW_EDUCATION, false)

/** The display's part: Robolectric lays windows out but draws no frames, so draw one (at the current time). */
fun drawFrame(service: TranslateInputMethodService) {
    idle()
    for (root in WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow }) {
        // mAttachInfo and mDrawingTime are hidden fields; setting the drawing time to now lets
        // view animations that read it advance with the clock.
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, SystemClock.uptimeMillis())
        // coerceAtLeast(1) keeps unmeasured windows from asking for a zero-size bitmap, which
        // createBitmap rejects.
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }
    idle()
}

/** Frames for [millis] ms, as the display draws them while time passes (runs view animations). */
fun runFrames(service: TranslateInputMethodService, millis: Long) {
    // Integer division: 100 ms gives 6 frames of 16 ms, and any remainder under 16 ms is not run.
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
    // With up false the finger stays down; the up event is stamped 10 ms after the down, but no
    // real time passes.
    if (up) view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    idle()
}

/**
 * Case-insensitive; the first match wins, and it throws NoSuchElementException when no key has
 * that text.
 */
fun View.key(text: String): Key = keys().first { it.text.toString().equals(text, ignoreCase = true) }

/**
 * One tap per character, so every character needs a key labelled with it.
 */
fun View.type(text: String) = text.forEach { tap(key(it.toString())) }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (network and recorder work happens on other threads). */
fun idleUntil(millis: Long = 20000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    // Returns at the deadline without failing, so callers must check the outcome themselves.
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
            // Tone or silence is decided once per read, so a buffer that straddles the end is all
            // tone or all silence.
            val tone = System.currentTimeMillis() - start < toneMillis
            for (i in 0 until size) {
                // Amplitude 8000 out of a 16-bit range; position counts samples across reads, so
                // the sine stays continuous from one buffer to the next.
                data[offset + i] = if (tone) (8000 * Math.sin(2 * Math.PI * 440 * position / 16000)).toInt().toShort() else 0
                position++
            }
            // Sleeping for the buffer's length at 16 kHz paces reads like real time: 1600 samples
            // take 100 ms.
            Thread.sleep(size * 1000L / 16000)
            return size
        }
    })
}

/**
 * Only direct children that are Key views count; keys nested deeper are not found.
 */
fun View.keys(): List<Key> = findViewById<android.view.ViewGroup>(R.id.main_keyboard).let { board ->
    (0 until board.childCount).map { board.getChildAt(it) }.filterIsInstance<Key>()
}
