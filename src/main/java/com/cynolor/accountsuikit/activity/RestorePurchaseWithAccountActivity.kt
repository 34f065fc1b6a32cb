/*
 * Drives a screen that restores earlier purchases through the Huawei and Google purchase
 * coordinators and also opens NoAccountActivity. The layout binding is created lazily on first
 * access, onCreate forces that access, and every handler then reads its views through the same
 * binding. A restore tap runs in lifecycleScope. It disables both buttons, tries each available
 * provider in turn on the injected dispatcher, marks success or failure on the button, and shows a
 * dialog when there is a message. onResume rechecks the current user and the PurchaseFlag to
 * decide whether the account card stays visible.
 */
package com.cynolor.accountsuikit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.accounts.R
import app.accounts.databinding.RestorePurchaseBinding
import app.core.CoroutineDispatcherProvider
import app.strings.StringResources
import com.cynolor.appkit.settings.BaseToolbarActivity
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.PurchaseFlag
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.user.UserManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RestorePurchaseWithAccountActivity : BaseToolbarActivity() {

    @Inject
    lateinit var userRepository: UserManager

    @Inject
    lateinit var googlePurchaseCoordinator: GooglePurchaseCoordinator

    @Inject
    lateinit var huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator

    @Inject
    lateinit var accountSettings: PurchaseFlag

    @Inject
    lateinit var billingChecker: BillingProviderChecker

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatcherProvider


    /**
     * The first read inflates the layout and sets it as the content view; later reads return the
     * same binding.
     */
    val binding: RestorePurchaseBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_restore_purchase_with_accounts)
    }

    fun onClickLogIn(v: View) {
        startActivity(Intent(this, NoAccountActivity::class.java))
    }

    fun onClickRestorePurchases(v: View) {
        // Both buttons stay disabled until the restore finishes, so a second tap cannot start a
        // parallel run.
        lifecycleScope.launch {
            var message = ""
            var huaweiRestored = false
            var googleRestored = false
            binding.restorePurchaseButton.startLoading()
            binding.accountButton.isEnabled = false
            binding.restorePurchaseButton.isEnabled = false

            // Each provider is tried on its own, so if Huawei throws, the error text is set but
            // the Google restore is still attempted.
            if (billingChecker.availableProviders.contains(BillingProviderChecker.BillingProvider.HUAWEI)) {
                try {
                    withContext(coroutineDispatchers.dispatcher) {
                        huaweiRestored = huaweiPurchaseCoordinator.restorePurchases()
                    }
                } catch (e: Exception) {
                    message = getString(StringResources.something_just_went_wrong_please_try_again)
                    Timber.e(e)
                }
            }

            if (billingChecker.availableProviders.contains(BillingProviderChecker.BillingProvider.GOOGLE)) {
                try {
                    withContext(coroutineDispatchers.dispatcher) {
                        googleRestored = googlePurchaseCoordinator.restorePurchases()
                    }
                } catch (e: Exception) {
                    message = getString(StringResources.something_just_went_wrong_please_try_again)
                    Timber.e(e)
                }
            }

            // A true result from either provider counts as success. Otherwise the not-found text
            // replaces any error text set above: if Huawei throws and Google returns false, only
            // the not-found message is shown.
            if (huaweiRestored || googleRestored) {
                binding.restorePurchaseButton.loadingSuccessful()
            } else {
                message = getString(StringResources.we_couldnt_find_any_previous_purchases)
                binding.restorePurchaseButton.loadingFailed()
            }
            binding.restorePurchaseButton.isEnabled = true
            binding.accountButton.isEnabled = true

            if (message.isNotEmpty()) {
                val activity: Activity = this@RestorePurchaseWithAccountActivity
                // The dialog is posted to the main looper and is skipped if the activity is
                // finishing by the time it runs.
                Handler(Looper.getMainLooper()).post {
                    if (!activity.isFinishing) {
                        AlertDialog.Builder(activity)
                            .setTitle(getString(R.string.restore_purchases))
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Reading the lazy binding here makes setContentView run before super.onCreate.
        binding
        super.onCreate(bundle)

        if (accountSettings.enabled) {
            binding.proAnotherAppCardView.visibility = View.VISIBLE
            binding.accountCardView.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        val user = userRepository.getUser().value

        // The card stays visible only when a user exists, that user is anonymous and the flag is
        // enabled. Any other case hides it, overriding what onCreate set.
        if (user ==  null || !user.isAnonymous) {
            binding.accountCardView.visibility = View.GONE
            return
        }

        if (!accountSettings.enabled) {
            binding.accountCardView.visibility = View.GONE
            return
        }

        binding.accountCardView.visibility = View.VISIBLE
    }
}
