/*
 * Password reset screen. A TextWatcher re-runs the e-mail validator after every edit and enables
 * the reset button only when validation doesn't throw. The keyboard's submit action takes the same
 * click path while the button is enabled. A click disables the button, shows its loading state and
 * calls requestPasswordReset, whose callbacks are posted to the main looper. Success shows a
 * dialog that closes the screen on OK; failure restores the button and shows an error dialog.
 */
package com.cynolor.accountsuikit.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.accounts.R
import app.accounts.databinding.ResetPasswordBinding
import app.accounts.extensions.EditTextExtensionsKt
import app.strings.StringResources
import com.cynolor.appkit.settings.BaseToolbarActivity
import com.cynolor.subscriptionkit.user.UserFieldValidator
import com.cynolor.subscriptionkit.user.UserManager
import javax.inject.Inject
import timber.log.Timber

/**
 * Asks the accounts API to send a password reset link to the e-mail address typed here (opened
 * from SignInActivity). The button is enabled while the address is valid.
 */
class ForgotPasswordActivity : BaseToolbarActivity() {

    @Inject
    lateinit var userRepository: UserManager

    val binding: ResetPasswordBinding by lazy {
        DataBindingUtil.setContentView<ResetPasswordBinding>(this, R.layout.activity_forgot_password)
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            updateResetButtonState()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, which looks up the toolbar in it.
        binding
        super.onCreate(savedInstanceState)

        binding.emailAddressEditText.addTextChangedListener(emailWatcher)
        // Sets the initial state for an empty or restored field before any edit fires the watcher.
        updateResetButtonState()
        binding.emailAddressEditText.requestFocus()
        EditTextExtensionsKt.onSubmit(binding.emailAddressEditText) {
            if (binding.resetPasswordButton.isEnabled) onClickResetPassword(binding.resetPasswordButton)
        }
    }

    fun updateResetButtonState() {
        // Validity is signalled by exceptions: any exception from validate, whatever its cause,
        // disables the button.
        binding.resetPasswordButton.isEnabled = try {
            UserFieldValidator().validate(UserFieldValidator.UserField.Email, binding.emailAddressEditText.text.toString())
            true
        } catch (e: Exception) {
            false
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClickResetPassword(view: View) {
        // The button is disabled first so that a second tap or submit can't send another request
        // while one is running.
        binding.resetPasswordButton.isEnabled = false
        binding.resetPasswordButton.startLoading()
        userRepository.requestPasswordReset(binding.emailAddressEditText.text.toString(), {
            // Posting to the main looper runs the view work on the UI thread, whichever thread
            // invokes the callback.
            Handler(Looper.getMainLooper()).post {
                binding.resetPasswordButton.loadingSuccessful()
                showDialog(getString(StringResources.reset_password),
                        getString(StringResources.we_sent_a_password_reset_link_to_your_email)) { finish() }
            }
        }) { error ->
            Timber.e(error)
            Handler(Looper.getMainLooper()).post {
                binding.resetPasswordButton.loadingFailed()
                // Re-validates instead of simply re-enabling, so after a failure the button
                // matches the current text.
                updateResetButtonState()
                showDialog(getString(StringResources.error),
                        getString(StringResources.something_just_went_wrong_please_try_again)) {}
            }
        }
    }

    private fun showDialog(title: String, message: String, onOk: () -> Unit) {
        // Skips the dialog while the activity is finishing, so a late callback shows nothing over
        // a closing screen; onOk then never runs.
        if (isFinishing) return
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResources.ok) { _, _ -> onOk() }
                .setCancelable(false)
                .show()
    }
}
