/*
 * Shows a sign-up form with name, email and password fields, rechecks the edited field on every
 * change, and enables the create button only when all three pass the validator. Tapping the
 * button, or submitting from the password field while the button is enabled, first checks
 * connectivity. It then loads the account's receipts on the injected dispatcher and passes them
 * with the field values to the user manager. The result callback posts button and dialog updates
 * to the main looper. On success it sets RESULT_OK, opens the account screen and finishes; on
 * failure it turns the error into a dialog message.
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.accounts.R
import app.accounts.databinding.CreateAccountBinding
import app.accounts.extensions.EditTextExtensionsKt
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.connectivity.ConnectivityMonitor
import com.cynolor.appkit.settings.BaseToolbarActivity
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.subscriptionkit.purchase.ProductRepository
import com.cynolor.subscriptionkit.purchase.ReceiptProvider
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserFieldValidator
import com.cynolor.subscriptionkit.user.UserManager
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class CreateAccountActivity : BaseToolbarActivity() {

    @Inject
    lateinit var userRepository: UserManager

    @Inject
    lateinit var purchaseManager: ProductRepository

    @Inject
    lateinit var networkState: ConnectivityMonitor

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatcherProvider

    @Inject
    lateinit var receiptProvider: ReceiptProvider

    /**
     * The first access calls DataBindingUtil.setContentView, so reading this property both
     * inflates the layout and installs it as the activity's content, and later reads return the
     * same binding.
     */
    val binding: CreateAccountBinding by lazy {
        DataBindingUtil.setContentView<CreateAccountBinding>(this, R.layout.activity_create_account)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize the binding before super.onCreate is called
        binding
        super.onCreate(savedInstanceState)

        setupLegalText()

        // After every edit, each watcher refreshes its own field's icon and then recomputes the
        // button state.
        binding.nameEdittext.addTextChangedListener(nameWatcher)
        binding.emailEdittext.addTextChangedListener(emailWatcher)
        binding.passwordEdittext.addTextChangedListener(passwordWatcher)

        // This runs once before any edit, so the button starts disabled unless the initial field
        // contents already pass validation.
        updateCreateButtonState()

        binding.nameEdittext.requestFocus()

        // Submitting from the password field takes the same path as a tap, but only while the
        // button is enabled, so a submit never starts registration with fields that fail
        // validation.
        EditTextExtensionsKt.onSubmit(binding.passwordEdittext) {
            val btnCreate = binding.createAccountButton
            if (btnCreate.isEnabled) this@CreateAccountActivity.onClickCreateAccountButton(btnCreate)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLegalText() {
        val view: TextView = binding.legalDescriptionTextview

        val strBy = getString(R.string.by_creating_an_account_or_signing_in_you_agree_to_our)
        val strTerms = getString(R.string.terms_of_service)
        val strAnd = getString(R.string.and_confirm_you_have_read_and_understood_our)
        val strPP = getString(R.string.privacy_policy)

        // The terms and privacy strings appear verbatim in this sentence so that the patterns
        // built from them below can find them.
        view.text = "$strBy $strTerms $strAnd $strPP."

        // The localized string is compiled as a regular expression, and each match of it in the
        // text becomes a link.
        var pattern = Pattern.compile(strTerms)
        // The transform ignores the matched text and returns the URL resource; with the empty
        // scheme passed below, that string is the whole link target.
        var transformFilter = Linkify.TransformFilter { _, _ -> getString(R.string.url_itranslate_terms_of_service) }

        Linkify.addLinks(view, pattern, "", TermsMatchFilter.instance, transformFilter)

        pattern = Pattern.compile(strPP)
        transformFilter = Linkify.TransformFilter { _, _ -> getString(R.string.url_itranslate_privacy_policy) }

        Linkify.addLinks(view, pattern, "", PrivacyMatchFilter.instance, transformFilter)
    }

    private class TermsMatchFilter : Linkify.MatchFilter {

        override fun acceptMatch(s: CharSequence?, start: Int, end: Int): Boolean {
            // accept any match
            return true
        }

        companion object {
            val instance = TermsMatchFilter()
        }
    }

    private class PrivacyMatchFilter : Linkify.MatchFilter {

        override fun acceptMatch(s: CharSequence?, start: Int, end: Int): Boolean {
            // accept any match
            return true
        }

        companion object {
            val instance = PrivacyMatchFilter()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClickCreateAccountButton(view: View) {
        // The button is disabled at once so repeated taps cannot start a second registration;
        // updateCreateButtonState later re-enables it if the fields are still valid.
        binding.createAccountButton.isEnabled = false
        binding.createAccountButton.startLoading()

        // registerUser invokes this with the outcome, and the UI changes are posted to the main
        // looper so the callback may run on any thread.
        val callback: (Result<User>) -> Unit = {

            if (it.isSuccess) {
                Handler(Looper.getMainLooper()).post {
                    binding.createAccountButton.loadingSuccessful()
                    updateCreateButtonState()
                }
                val strResult = it.getOrNull()

                // The result is set before finish so that the calling screen receives RESULT_OK.
                setResult(RESULT_OK)
                startActivity(Intent(this@CreateAccountActivity, AccountActivity::class.java))
                finish()
            } else {
                Handler(Looper.getMainLooper()).post {
                    binding.createAccountButton.loadingFailed()
                    updateCreateButtonState()

                    // The failure's throwable can be of any type or null; reportSignUpError turns
                    // it into the dialog text.
                    val exception = it.exceptionOrNull()
                    reportSignUpError(exception)
                }
            }
        }

        // The offline case ends the loading state started above with loadingFailed and recomputes
        // the button state, so the user can retry once connected.
        if (!networkState.connected) {

            val strOffline = getString(R.string.the_internet_connection_appears_to_be_offline)

            showErrorDialog(strOffline)
            binding.createAccountButton.loadingFailed()
            updateCreateButtonState()
            return
        }

        // Receipt loading and the registration call run on the injected dispatcher inside
        // lifecycleScope, so this coroutine is cancelled when the activity's lifecycle is
        // destroyed.
        lifecycleScope.launch(coroutineDispatchers.dispatcher) {
            val products = receiptProvider.receiptsForAccount()

            userRepository.registerUser(
                binding.nameEdittext.text.toString(),
                binding.emailEdittext.text.toString(),
                binding.passwordEdittext.text.toString(),
                false,
                products,
                callback
            )
        }
    }

    private val nameWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            validateName()
            updateCreateButtonState()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int

        ) {
        }
    }

    private val emailWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            validateEmail()
            updateCreateButtonState()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int

        ) {
        }
    }

    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            validatePassword()
            updateCreateButtonState()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int

        ) {
        }
    }

    /**
     * Each validate call signals rejection by throwing, so the first invalid field skips the
     * enabling line and lands in the catch; for example, a valid name and email with a password
     * the validator rejects leave the button disabled.
     */
    fun updateCreateButtonState() {
        try {
            UserFieldValidator().validate(UserFieldValidator.UserField.UserName, binding.nameEdittext.text.toString())
            UserFieldValidator().validate(UserFieldValidator.UserField.Email, binding.emailEdittext.text.toString())
            UserFieldValidator().validate(UserFieldValidator.UserField.Password, binding.passwordEdittext.text.toString())
            binding.createAccountButton.isEnabled = true
        } catch (e: Exception) {
            binding.createAccountButton.isEnabled = false
        }
    }

    /**
     * Shows a green check or a red warning as the field's trailing drawable, depending on whether
     * the validator throws; enabling the button is left to updateCreateButtonState.
     */
    fun validateEmail() {
        try {
            UserFieldValidator().validate(UserFieldValidator.UserField.Email, binding.emailEdittext.text.toString())
            binding.emailEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_tint, 0)
        } catch (e: Exception) {
            binding.emailEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning_red_tint, 0)
        }
    }

    /**
     * Same check-or-warning icon rule as validateEmail, applied to the name field.
     */
    fun validateName() {
        try {
            UserFieldValidator().validate(UserFieldValidator.UserField.UserName, binding.nameEdittext.text.toString())
            binding.nameEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_tint, 0)
        } catch (e: Exception) {
            binding.nameEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning_red_tint, 0)
        }
    }

    /**
     * Same check-or-warning icon rule as validateEmail, applied to the password field.
     */
    fun validatePassword() {
        try {
            UserFieldValidator().validate(UserFieldValidator.UserField.Password, binding.passwordEdittext.text.toString())
            binding.passwordEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_tint, 0)
        } catch (e: Exception) {
            binding.passwordEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning_red_tint, 0)
        }
    }

    /**
     * The dialog is posted to the main looper so callers on any thread can show it, and the OK
     * button only dismisses it.
     */
    private fun showErrorDialog(error: String) {
        android.os.Handler(Looper.getMainLooper()).post {
            AlertDialog.Builder(this@CreateAccountActivity).run {
                setTitle(getString(R.string.error))
                setMessage(error)
                setPositiveButton(R.string.ok, null)
                show()
            }
        }
    }

    private fun reportSignUpError(t: Throwable?) {
        // Once the activity is finishing, no error dialog is built.
        if (isFinishing) return

        // Only an ApiClient.ApiException yields a code; any other throwable, or a null one, gives
        // null and leads to the generic message.
        val statusCode = (t as? ApiClient.ApiException)?.code
        android.os.Handler(Looper.getMainLooper()).post {

            // For example, code 2409 shows the already-in-use message, null logs the throwable and
            // shows the try-again message, and any other code such as 500 is inserted as text into
            // the failed-with-error-code message.
            val error = when (statusCode) {
                2409 -> getString(R.string.sorry_this_email_address_is_already_in_use)
                null -> {
                    Timber.e(t)
                    getString(R.string.something_just_went_wrong_please_try_again)
                }
                else -> getString(R.string.creating_user_account_failed_error_code_xyz, statusCode.toString())
            }

            showErrorDialog(error)
        }
    }
}
