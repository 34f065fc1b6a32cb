/*
 * Checks theme installation and two dialog configurations on activities built by Robolectric. The
 * theme test installs ThemeSettings through Theme's Companion object, fetched by reflection, then
 * builds a ThemedActivity subclass that must apply that style. The dialog tests show a dialog and
 * click one of its buttons. They then run the main looper so the posted click handler executes,
 * and finally check what the activity started and whether it is finishing.
 */
package com.cynolor.appkit.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cynolor.keyboard.dialog.GooglePlayDialogConfigFactory
import com.cynolor.keyboard.dialog.OkDialogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Theme install (Theme.createAndInstall) and the Action/Confirm dialogs on a Robolectric activity. */
@RunWith(RobolectricTestRunner::class)
class ThemeAndDialogsTest {

    /**
     * An empty subclass, so Robolectric can build a concrete ThemedActivity.
     */
    class PlainActivity : ThemedActivity()

    private fun appCompatActivity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        /**
         * Set on the built but not yet created activity, so an AppCompat theme is already in place
         * when setup creates it.
         */
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
        return controller.setup().get()
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun themedActivityAppliesTheInstalledThemesStyle() {
        // Settings whose style has no action bar, so windowActionBar reads false only if this
        // style was applied.
        val settings = ThemeSettings { androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar }
        (Theme::class.java.getField("Companion").get(null) as Theme.Companion).createAndInstall(settings)
        // Built but never created: the style must already apply at that point.
        val activity = Robolectric.buildActivity(PlainActivity::class.java).get()

        assertSame(settings, activity.themeSettings)
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.windowActionBar))
        // The default of true makes the check fail if the attribute is missing from the applied
        // theme.
        assertFalse(attrs.getBoolean(0, true))
        attrs.recycle()
    }

    @Test
    fun confirmDialogRunsTheActionThenFinishes() {
        val activity = appCompatActivity()
        var confirmed: Activity? = null
        OkDialogConfig(activity).showWithCallback(activity, "Saved") { confirmed = it }
        val dialog = latestDialog()
        assertEquals("Saved", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Button clicks are handled through posts on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The callback receives the activity the dialog was shown on, and that activity then
        // finishes.
        assertSame(activity, confirmed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun actionDialogPositiveOpensTheStorePageNegativeOnlyFinishes() {
        val first = appCompatActivity()
        GooglePlayDialogConfigFactory.newInstance().show(first)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button starts an ACTION_VIEW and finishes the activity.
        assertEquals(Intent.ACTION_VIEW, shadowOf(first).nextStartedActivity.action)
        assertTrue(first.isFinishing)

        // A second activity, because the first is finishing.
        val second = appCompatActivity()
        GooglePlayDialogConfigFactory.newInstance().show(second)
        val dialog = latestDialog()
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button starts nothing and only finishes.
        assertNull(shadowOf(second).nextStartedActivity)
        assertTrue(second.isFinishing)
    }
}
