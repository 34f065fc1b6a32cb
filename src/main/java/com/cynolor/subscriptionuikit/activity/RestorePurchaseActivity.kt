/*
 * Restores earlier purchases through each billing provider the device reports and shows the result
 * on a loading button and, when there is something to say, in a dialog. The click handler runs the
 * Huawei restore and then the Google restore on an injected dispatcher inside lifecycleScope,
 * catching each one's failure on its own. It then combines the two results. The binding is lazy
 * and its first access sets the content view, so onCreate reads it before the base class runs.
 */
package com.cynolor.subscriptionuikit.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.conversion.R
import app.conversion.StringResources
import app.databinding.RestorePurchaseBinding
import app.core.CoroutineDispatcherProvider
import com.cynolor.appkit.settings.BaseToolbarActivity
import com.cynolor.subscriptionkit.BillingProviderChecker
import com.cynolor.subscriptionkit.BillingProviderChecker.BillingProvider
import com.cynolor.subscriptionkit.PurchaseFlag
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.user.UserManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RestorePurchaseActivity : BaseToolbarActivity() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var googlePurchaseCoordinator: GooglePurchaseCoordinator

    @Inject
    lateinit var huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator

    @Inject
    lateinit var purchaseFlag: PurchaseFlag

    @Inject
    lateinit var billingChecker: BillingProviderChecker

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatcherProvider

    /**
     * The layout is inflated and set as the content view once, on first access, and every later
     * access returns that same binding.
     */
    val binding: RestorePurchaseBinding by lazy {
        DataBindingUtil.setContentView<RestorePurchaseBinding>(
            this,
            R.layout.activity_restore_purchase
        )
    }

    /**
     * The View argument is never read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onClickRestorePurchases(v: View) {
        lifecycleScope.launch {
            // An empty message means no dialog is shown. Each later assignment replaces the
            // earlier one.
            var message = ""
            binding.restorePurchaseButton.startLoading()
            binding.restorePurchaseButton.isEnabled = false

            // Both flags start false, so a provider that is not available or that throws counts as
            // "not restored".
            var restoredHuawei = false
            var restoredGoogle = false
            if (billingChecker.availableProviders.contains(BillingProvider.HUAWEI)) {
                try {
                    // The restore runs on the injected dispatcher. Any exception it throws comes
                    // back here and is caught below, so a Huawei failure still lets the Google
                    // check run.
                    restoredHuawei = withContext(coroutineDispatchers.dispatcher) {
                        huaweiPurchaseCoordinator.restorePurchases()
                    }
                } catch (e: Exception) {
                    message = getString(StringResources.something_just_went_wrong_please_try_again)
                    Timber.e(e)
                }
            }
            if (billingChecker.availableProviders.contains(BillingProvider.GOOGLE)) {
                try {
                    restoredGoogle = withContext(coroutineDispatchers.dispatcher) {
                        googlePurchaseCoordinator.restorePurchases()
                    }
                } catch (e: Exception) {
                    message = getString(StringResources.something_just_went_wrong_please_try_again)
                    Timber.e(e)
                }
            }

            // One true result is enough for success. When neither restores, this message
            // overwrites any error message. For example, if Huawei throws and Google returns
            // false, the dialog shows "couldn't find any previous purchases".
            if (restoredHuawei || restoredGoogle) {
                binding.restorePurchaseButton.loadingSuccessful()
            } else {
                message = getString(StringResources.we_couldnt_find_any_previous_purchases)
                binding.restorePurchaseButton.loadingFailed()
            }

            binding.restorePurchaseButton.isEnabled = true

            if (message.isNotEmpty()) {
                // The dialog is posted to the main looper and skipped if the activity is finishing
                // by the time the post runs.
                Handler(Looper.getMainLooper())
                    .post {
                        val activity = this@RestorePurchaseActivity
                        if (!activity.isFinishing) {
                            AlertDialog.Builder(activity)
                                .setTitle(getString(StringResources.restore_purchases))
                                .setMessage(message)
                                .setPositiveButton(StringResources.ok, null)
                                .show()
                        }
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Accessing the binding sets the content view
        binding
        // The content view is already set by this point.
        super.onCreate(savedInstanceState)
    }

}
