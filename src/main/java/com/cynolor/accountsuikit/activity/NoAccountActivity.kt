/*
 * Shows a screen for creating an account, signing in or logging in with Facebook, and returns
 * RESULT_OK to its caller on every way out. The register and sign-in buttons start other
 * activities for a result, and an OK from either closes this screen too. Facebook results reach
 * LoginCallback only because onActivityResult forwards them to callbackManager. The callback then
 * shows a loading state, collects receipts and signs in with the token on the injected dispatcher.
 * LoginResultHandler either opens the account screen or shows an error dialog and restores the
 * buttons.
 */
package com.cynolor.accountsuikit.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.util.Linkify
import android.text.util.Linkify.MatchFilter
import android.text.util.Linkify.TransformFilter
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.accounts.R
import app.accounts.databinding.SignUpBinding
import app.core.CoroutineDispatcherProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.cynolor.accountsuikit.util.AccountsRequestCodes
import com.cynolor.appkit.settings.ThemedActivity
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.subscriptionkit.authentication.TokenRequestData
import com.cynolor.subscriptionkit.purchase.ProductRepository
import com.cynolor.subscriptionkit.purchase.ReceiptProvider
import com.cynolor.subscriptionkit.user.UserManager
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class NoAccountActivity : ThemedActivity() {

    @Inject
    lateinit var userRepository: UserManager

    @Inject
    lateinit var purchaseService: ProductRepository

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatcherProvider

    @Inject
    lateinit var receiptProvider: ReceiptProvider

    /**
     * Inflating this binding also sets the activity's content view, so the first access decides
     * when the layout appears.
     */
    private val binding: SignUpBinding by lazy {
        DataBindingUtil.setContentView<SignUpBinding>(this, R.layout.activity_no_account)
    }

    /** Facebook callback manager.  */
    private val callbackManager: CallbackManager

    /**
     * Launch extra naming the caller; only the value "onboarding" changes the layout.
     */
    private var source: String? = null

    /**
     * The manager exists before onCreate, so it can be registered on the login button and fed
     * results in onActivityResult.
     */
    init {
        this.callbackManager = CallbackManager.Factory.create()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching the lazy binding here sets the content view before any view is looked up.
        binding

        setupLegalText()

        source = intent.getStringExtra(AccountsRequestCodes.sourceExtraKey())

        if ("onboarding" == source) {
            binding.skipThisStepTextview.visibility = View.VISIBLE
        }

        // Registering the callback on callbackManager makes the result reach LoginCallback, but
        // only after onActivityResult passes it on.
        binding.facebookLoginButton.setReadPermissions(listOf("public_profile", "email"))
        binding.facebookLoginButton.registerCallback(callbackManager, LoginCallback())

    }

    /**
     * Builds one sentence from four localized pieces, then turns the two document titles into
     * links.
     */
    @SuppressLint("SetTextI18n")
    private fun setupLegalText() {
        val legalTextView = binding.legalDescriptionTextview

        val by_creating_account = getString(R.string.by_creating_an_account_or_signing_in_you_agree_to_our)
        val terms_of_service = getString(R.string.terms_of_service)
        val and_confirm_you = getString(R.string.and_confirm_you_have_read_and_understood_our)
        val privacy_policy = getString(R.string.privacy_policy)

        legalTextView.text = "$by_creating_account ${terms_of_service} $and_confirm_you ${privacy_policy}."

        // The localized title is compiled as a regular expression, so whatever it matches in the
        // sentence becomes the link text.
        val termsPattern = Pattern.compile(terms_of_service)
        // The transform ignores the matched text and returns the resource URL, so the link goes
        // there no matter which words were matched.
        val termsTransformFilter = TransformFilter { match: Matcher, url: String ->
            getString(R.string.url_itranslate_terms_of_service)
        }
        // TermsLinkFilter accepts every match, so each occurrence of the title is linked.
        Linkify.addLinks(legalTextView, termsPattern, "", TermsLinkFilter, termsTransformFilter)

        val pattern = Pattern.compile(privacy_policy)
        val transformFilter = TransformFilter { match: Matcher, url: String ->
            getString(R.string.url_itranslate_privacy_policy)
        }
        Linkify.addLinks(legalTextView, pattern, "", PrivacyPolicyLinkFilter, transformFilter)
    }

    private fun finishWithResult() {
        val data = getIntent()
        // Every way out of this screen (close, back, home, login) reports OK with the launch intent.
        setResult(RESULT_OK, data)
        finish()
    }

    fun closeButton(v: View) {
        finishWithResult()
    }

    /**
     * An OK result from sign-in or account creation means the user now has an account, so this
     * screen closes as well.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == AccountsRequestCodes.signInRequestCode() || requestCode == AccountsRequestCodes.createAccountRequestCode()) && resultCode == RESULT_OK) {
            finishWithResult()
        }

        // The result is still passed on after finishing, because callbackManager needs it to
        // complete a Facebook login.
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    fun onClickRegisterButton(v: View) {
        val intent = Intent(this, CreateAccountActivity::class.java)
        startActivityForResult(intent, AccountsRequestCodes.createAccountRequestCode())
    }

    /**
     * Home finishes the screen, but super's return value is still used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finishWithResult()
        }

        return super.onOptionsItemSelected(item)
    }

    fun onSignInButtonClick(v: View) {
        val intent = Intent(this, SignInActivity::class.java)
        startActivityForResult(intent, AccountsRequestCodes.signInRequestCode())
    }

    /**
     * Accepts every match; PrivacyPolicyLinkFilter below behaves the same.
     */
    private object TermsLinkFilter : MatchFilter {
        override fun acceptMatch(cs: CharSequence, start: Int, end: Int): Boolean {
            return true
        }
    }

    private object PrivacyPolicyLinkFilter : MatchFilter {
        override fun acceptMatch(cs: CharSequence, start: Int, end: Int): Boolean {
            return true
        }
    }

    /**
     * Handles the result of the Facebook login button, and only the first success starts a server
     * sign-in.
     */
    private inner class LoginCallback : FacebookCallback<LoginResult> {

        /**
         * Never set back to true, so after one success, even a failed sign-in, later successes
         * from this instance are only logged.
         */
        private var firstSuccess = true

        override fun onSuccess(result: LoginResult) {
            // After the Facebook login, sign in to the account with the Facebook access token.
            Handler(Looper.getMainLooper()).post {
                binding.facebookLoginButton.visibility = View.GONE
                binding.facebookLoginLoadingbutton.visibility = View.VISIBLE
                binding.registerButton.visibility = View.GONE
                binding.loginButton.visibility = View.GONE
                binding.facebookLoginLoadingbutton.isEnabled = false
                binding.facebookLoginLoadingbutton.startLoading()
                binding.loginButton.isEnabled = false
                binding.registerButton.isEnabled = false
            }
            val handler = LoginResultHandler()

            if (firstSuccess) {
                firstSuccess = false
                // Receipts are fetched on the injected dispatcher and sent along with the Facebook
                // token; the server result comes back through handler::onResult.
                lifecycleScope.launch(coroutineDispatchers.getDispatcher()) {
                    val receipts = receiptProvider.receiptsForAccount()
                    userRepository.loginWithService(
                        TokenRequestData.LoginService.FACEBOOK,
                        result.accessToken.token,
                        receipts,
                        handler::onResult)
                }
            } else {
                Timber.e(RuntimeException("Facebook Login called Success a second time!"))
            }
        }

        /**
         * A cancelled Facebook login leaves the screen unchanged.
         */
        override fun onCancel() {
        }

        override fun onError(e: FacebookException) {
            Timber.e(e)
        }

        private inner class LoginResultHandler {

            /**
             * Reports success or failure of the server sign-in that LoginCallback started.
             */
            fun onResult(actionResult: Result<Unit>) {
                val exception = actionResult.exceptionOrNull()

                if (exception != null) {
                    Handler(Looper.getMainLooper()).post {
                        // Skips the dialog and the view changes when the activity is already
                        // closing.
                        if (!(isFinishing)) {
                            // The code is null for any exception other than
                            // ApiClient.ApiException, and also when that exception carries no
                            // code.
                            val code = (exception as? ApiClient.ApiException)?.code
                            // Code 2412 gets its own message, a null code is logged and gets a
                            // generic message, and any other code is shown to the user, e.g. 500
                            // as "500".
                            val message = when (code) {
                                2412 -> getString(R.string.you_did_not_share_your_facebook_email_with_the_app_itranslate)
                                null -> {
                                    Timber.e(exception)
                                    getString(R.string.something_just_went_wrong_please_try_again)
                                }
                                else -> getString(R.string.login_failed_error_code_xyz, code.toString())
                            }

                            val builder = AlertDialog.Builder(this@NoAccountActivity)
                            builder.setTitle(getString(R.string.error))
                            builder.setMessage(message)
                            builder.setPositiveButton(R.string.ok, null)
                            builder.setCancelable(false)
                            builder.show()

                            // Puts back the buttons hidden in onSuccess so the user can try again.
                            binding.facebookLoginButton.visibility = View.VISIBLE
                            binding.facebookLoginLoadingbutton.visibility = View.GONE
                            binding.registerButton.visibility = View.VISIBLE
                            binding.loginButton.visibility = View.VISIBLE
                            binding.facebookLoginLoadingbutton.reset()
                            binding.loginButton.isEnabled = true
                            binding.registerButton.isEnabled = true
                        }
                    }
                    // Runs right away, not in the posted block, and clears any Facebook session so
                    // the next try starts a new login.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                } else {
                    // AccountActivity is started before this screen finishes; finishWithResult
                    // then replaces this result with OK plus the launch intent.
                    setResult(RESULT_OK)
                    startActivity(Intent(this@NoAccountActivity, AccountActivity::class.java))
                    finishWithResult()
                }
            }
        }
    }

    companion object
}
