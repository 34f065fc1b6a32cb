/*
 * Runs the sign-in screen. As the user types, it checks the email and password and enables the
 * sign-in button only when both pass. A tap or a keyboard submit first checks connectivity. It
 * then gathers receipts on an injected dispatcher and sends them with the credentials to the user
 * manager, along with a result callback. On success the callback opens the account screen and
 * finishes with RESULT_OK; on failure it posts the button update and an error dialog, chosen by
 * API error code, to the main looper.
 */
package com.cynolor.accountsuikit.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.accounts.R
import app.strings.StringResources
import app.accounts.databinding.LoginBindingBase
import app.accounts.extensions.EditTextExtensionsKt
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.connectivity.ConnectivityMonitor
import com.cynolor.appkit.settings.BaseToolbarActivity
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.subscriptionkit.purchase.ProductRepository
import com.cynolor.subscriptionkit.purchase.ReceiptProvider
import com.cynolor.subscriptionkit.user.UserFieldValidator
import com.cynolor.subscriptionkit.user.UserManager
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class SignInActivity : BaseToolbarActivity() {

    @Inject lateinit var userRepository: UserManager
    @Inject lateinit var purchaseManager: ProductRepository
    @Inject lateinit var networkState: ConnectivityMonitor
    @Inject lateinit var coroutineDispatchers: CoroutineDispatcherProvider
    @Inject lateinit var receiptProvider: ReceiptProvider

    /**
     * The first access inflates the layout with setContentView, so onCreate reads this before
     * calling super.onCreate.
     */
    val binding: LoginBindingBase by lazy {
        DataBindingUtil.setContentView<LoginBindingBase>(this, R.layout.activity_sign_in)
    }

    // Help keep the sign in button state up to date
    private val textWatcher = object : TextWatcher {
        // Runs after every edit to either field, so the button's enabled state follows the current
        // input.
        override fun afterTextChanged(s: Editable) {
            updateSignInButtonState()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Each UI update is posted to the main looper, so it runs on the UI thread whichever thread
     * invokes the callback.
     */
    private inner class SignInResultCallback : (Result<Unit>) -> Unit {

        override fun invoke(result: Result<Unit>) {
            result.handleResult()
        }

        private fun Result<Unit>.handleResult() {
            // On success, setResult, startActivity and finish run on the calling thread, while the
            // button changes are posted.
            fold({
                Handler(Looper.getMainLooper()).post {
                    binding.signInButton.loadingSuccessful()
                    updateSignInButtonState()
                }

                setResult(RESULT_OK)
                startActivity(Intent(this@SignInActivity, AccountActivity::class.java))
                finish()
            }) { throwable ->
                Handler(Looper.getMainLooper()).post {
                    // Validation runs again here, so the button is re-enabled if the fields still
                    // pass before the dialog appears.
                    binding.signInButton.loadingFailed()
                    updateSignInButtonState()
                    showSignInError(throwable)
                }
            }
        }
    }

    /**
     * Accepts every match, so each occurrence of the terms phrase becomes a link.
     */
    private object TermsMatchFilter : Linkify.MatchFilter {
        override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
            return true
        }
    }

    /**
     * Accepts every match, so each occurrence of the privacy phrase becomes a link.
     */
    private object PrivacyMatchFilter : Linkify.MatchFilter {
        override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
            return true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLegalText() {
        val legalText = binding.legalDescriptionTextview
        val byCreating = getString(StringResources.by_creating_an_account_or_signing_in_you_agree_to_our)
        val termsOfService = getString(StringResources.terms_of_service)
        val andConfirm = getString(StringResources.and_confirm_you_have_read_and_understood_our)
        val privacyPolicy = getString(StringResources.privacy_policy)

        // The four localized pieces are joined with single spaces and end with a period, so each
        // phrase appears literally in the text.
        legalText.text = "$byCreating $termsOfService $andConfirm $privacyPolicy."

        // The localized phrase is compiled as a regular expression, so its characters are read
        // with regex syntax.
        val termsPattern = Pattern.compile(termsOfService)
        // With an empty scheme prefix, the transform filter replaces the matched text, so the link
        // target is the full URL string.
        Linkify.addLinks(
                legalText,
                termsPattern,
                "",
                TermsMatchFilter,
                Linkify.TransformFilter { _, _ ->
                    getString(StringResources.url_itranslate_terms_of_service)
                })

        val privacyPattern = Pattern.compile(privacyPolicy)
        Linkify.addLinks(
                legalText,
                privacyPattern,
                "",
                PrivacyMatchFilter,
                Linkify.TransformFilter { _, _ ->
                    getString(StringResources.url_itranslate_privacy_policy)
                })
    }

    /**
     * Posting lets any thread call this. The OK button has no listener and only closes the dialog.
     */
    private fun showErrorDialog(message: String) {
        Handler(Looper.getMainLooper()).post {
            val builder = AlertDialog.Builder(this@SignInActivity)
            builder.setTitle(getString(StringResources.error))
            builder.setMessage(message)
            builder.setNegativeButton(StringResources.ok, null)
            builder.show()
        }
    }

    private fun showSignInError(throwable: Throwable) {
        // Skips the error when the activity is already closing.
        if (this.isFinishing) return

        val apiException = throwable as? ApiClient.ApiException
        val code = apiException?.code

        Handler(Looper.getMainLooper()).post {
            // A code of 4401 or 5401 means wrong credentials, and 4403 means locked. A non-API
            // throwable gives null and is logged. Any other code, such as 500, is formatted into
            // the generic message.
            val message = when (code) {
                4401, 5401 -> getString(StringResources.sorry_thats_an_incorrect_email_or_password)
                4403 -> getString(StringResources.too_many_failed_login_attempts_this_account_has_been_temporarily_locked)
                null -> {
                    Timber.e(throwable)
                    getString(StringResources.something_just_went_wrong_please_try_again)
                }
                else -> getString(StringResources.login_failed_error_code_xyz, code.toString())
            }

            showErrorDialog(message)
        }
    }

    /**
     * The validator signals a bad email by throwing, and any exception disables the button. The
     * password needs more than 7 characters: 7 disables the button and 8 enables it.
     */
    fun updateSignInButtonState() {
        try {
            UserFieldValidator().validate(
                    UserFieldValidator.UserField.Email,
                    binding.emailAddressEdittext.text.toString())

            binding.signInButton.isEnabled = binding.passwordEdittext.text.length > 7
        } catch (e: Exception) {
            binding.signInButton.isEnabled = false
        }
    }

    fun onClickForgotPassword(v: View) {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding
        super.onCreate(savedInstanceState)

        setupLegalText()

        binding.emailAddressEdittext.addTextChangedListener(textWatcher)
        binding.passwordEdittext.addTextChangedListener(textWatcher)

        updateSignInButtonState()

        binding.emailAddressEdittext.requestFocus()
        // An IME submit on the password field signs in only when the button is enabled, so it
        // keeps the same guards as a tap.
        EditTextExtensionsKt.onSubmit(binding.passwordEdittext) {
            if (binding.signInButton.isEnabled) {
                onSignInButtonClick(binding.signInButton)
            }
        }
    }

    fun onSignInButtonClick(view: View) {
        // Disabling the button first blocks repeated taps while a request is in flight.
        binding.signInButton.isEnabled = false
        binding.signInButton.startLoading()

        val resultCallback = SignInResultCallback()
        if (networkState.connected) {
            lifecycleScope.launch(coroutineDispatchers.dispatcher) {
                // The fields are read inside the coroutine, so they reflect the text when it runs
                // on the injected dispatcher.
                val receipts = receiptProvider.receiptsForAccount()
                val username = binding.emailAddressEdittext.text.toString()
                val password = binding.passwordEdittext.text.toString()
                userRepository.loginWithCredentials(username, password, receipts, resultCallback)
            }
        } else {
            // When offline, no request is made. The button leaves its loading state, and
            // validation restores it.
            val message = getString(StringResources.the_internet_connection_appears_to_be_offline)
            showErrorDialog(message)
            binding.signInButton.loadingFailed()
            updateSignInButtonState()
        }
    }

}
