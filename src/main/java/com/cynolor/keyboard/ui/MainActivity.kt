/*
 * Drives the keyboard's setup screen: it checks whether this package's input method is enabled and
 * whether it is the system default, maps that to an InstallState, and shows an OnboardingFragment
 * for the current state. onCreate runs the paywall check first, then sets the state; every window
 * focus change rechecks it, which catches returns from the system input settings or the picker
 * dialog opened by the listener callbacks. When the state is ENABLED at onStart, the activity
 * hands over to SettingsActivity.
 */
package com.cynolor.keyboard.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.cynolor.appkit.paywall.PaywallSource
import com.cynolor.keyboard.translator.android.R
import com.cynolor.keyboard.ui.oboarding.OnboardingFragment
import com.cynolor.keyboard.ui.settings.SettingsActivity
import com.cynolor.keyboard.ui.state.InstallState
import com.cynolor.keyboard.utils.UserSettings
import com.cynolor.subscriptionuikit.activity.ProActivity
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class MainActivity : DaggerAppCompatActivity(), OnboardingFragment.OnboardingListener {

    @Inject
    lateinit var userSettings: UserSettings


    // FIELDS /////////////////////////////////////////////////////////////////////
    private var onboardingState: InstallState = InstallState.NOT_INITIALIZED


    // METHODS ////////////////////////////////////////////////////////////////////
    private fun findOwnInputMethod(): InputMethodInfo? {
        // Searches only enabled input methods by package name, so a keyboard that is installed but
        // not enabled yields null.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.enabledInputMethodList.find { it.packageName == packageName }
    }

    private fun isInstalled(): Boolean {
        return findOwnInputMethod() != null
    }

    private fun isDefaultInputMethod(): Boolean {
        val inputMethod = findOwnInputMethod()
        // The default setting holds an input method id, so comparing ids tells whether this
        // keyboard is the active one.
        return inputMethod?.id == Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
    }

    private fun setOnboardingState(state: InstallState) {
        // Replacing the fragment only on a real change keeps repeated focus events from rerunning
        // the slide animation and resetting the screen.
        if (state != onboardingState) {
            onboardingState = state
            showOnboardingFragment()
        }
    }

    private fun updateOnboardingState() {
        // Default is checked first because a default keyboard is also enabled and would otherwise
        // match INSTALLED.
        when {
            isDefaultInputMethod() -> setOnboardingState(InstallState.ENABLED)
            isInstalled() -> setOnboardingState(InstallState.INSTALLED)
            else -> setOnboardingState(InstallState.NOT_INSTALLED)
        }
    }

    private fun showOnboardingFragment() {
        val fragment = OnboardingFragment()
        val args = Bundle()
        args.putSerializable("initialState", onboardingState)
        fragment.arguments = args

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
        transaction.replace(R.id.onboarding_fragment_container, fragment)
        transaction.commit()
    }

    private fun showProPromotionIfNeeded() {
        val lastProConversion = userSettings.getLastProConversionAtStart()
        val now = System.currentTimeMillis()
        // 0 means no start time has been recorded yet, so the onboarding paywall shows; otherwise
        // it shows only once more than two days have passed, for example last start at hour 0 and
        // this one at hour 49.
        if (lastProConversion == 0L) {
            ProActivity.newIntentForTrigger(this, PaywallSource.ONBOARDING)
                    .let { startActivity(it) }
        } else if (lastProConversion+ DateUtils.DAY_IN_MILLIS*2 < now) {
            ProActivity.newIntentForTrigger(this, PaywallSource.FORTYEIGHTHOURS)
                    .let { startActivity(it) }
        }

        // Saved on every call, so the two-day gap counts from the previous start, not from the
        // last paywall shown.
        userSettings.setLastProConversionAtStart(now)
    }


    // INTERFACE OnboardingFragment.OnboardingListener ///////////////////////////////////////

    override fun onAddKeyboardRequested() {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        startActivity(intent)
    }

    override fun onSwitchInputMethodRequested() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
    }


    // INTERFACE ACTIVITY ////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        showProPromotionIfNeeded()
        updateOnboardingState()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The state was set in onCreate, so a keyboard already set as default goes straight to
        // settings, and back from there leaves the app.
        if (onboardingState == InstallState.ENABLED) {
            val intent = SettingsActivity.Companion.newIntent(this)
            startActivity(intent)
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updateOnboardingState()
    }

    companion object
}
