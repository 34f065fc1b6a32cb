/*
 * Checks the condition first, so a condition that already holds returns at once. Otherwise each
 * pass idles the main looper and sleeps 20 ms, and after 10 s check throws IllegalStateException
 * naming what.
 */
package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (work happens on other threads too); fails after 10 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
