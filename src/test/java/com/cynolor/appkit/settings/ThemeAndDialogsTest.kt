package com.cynolor.appkit.settings

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cynolor.appkit.ActionDialog
import com.cynolor.keyboard.dialog.OkDialogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    class PlainActivity : ThemedActivity()

    private fun appCompatActivity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
        return controller.setup().get()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun themedActivityAppliesTheInstalledThemesStyle() {
        val settings = ThemeSettings { androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar }
        (Theme::class.java.getField("Companion").get(null) as Theme.Companion).createAndInstall(settings)
        val activity = Robolectric.buildActivity(PlainActivity::class.java).get()

        assertSame(settings, activity.themeSettings)
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.windowActionBar))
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
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, confirmed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun actionDialogNegativeButtonOnlyFinishes() {
        val activity = appCompatActivity()
        var acted = false
        val dialogConfig = object : ActionDialog {
            override fun getPositiveButtonText() = "Open"
            override fun show(activity: Activity) = ActionDialog.ActionDialogHelper.showActionDialog(this, activity)
            override fun getNegativeButtonText() = "Quit"
            override fun getPositiveAction(): Function1<Activity, Unit> = { acted = true }
            override fun getMessage() = "Install from the store"
            override fun getTitle() = "Not installed"
            override fun getButtonColor() = com.cynolor.keyboard.translator.android.R.color.text_description
            override fun isCancelable() = false
            override fun getTitleColor() = com.cynolor.keyboard.translator.android.R.color.color_primary
        }
        dialogConfig.show(activity)
        val dialog = latestDialog()
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(acted)
        assertTrue(activity.isFinishing)
    }
}
