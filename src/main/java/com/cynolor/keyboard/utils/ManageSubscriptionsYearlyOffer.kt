/*
 * Handles the two account actions. Showing subscription management runs ManageSubscriptionUtil in
 * a coroutine launched in the caller's scope on the injected dispatcher. Dismissing opens the pro
 * screen with the MANAGE_SUBSCRIPTIONS paywall source.
 */
package com.cynolor.keyboard.utils

import android.content.Context
import android.content.Intent
import app.core.CoroutineDispatcherProvider
import com.cynolor.accountsuikit.util.AccountCoroutineLauncher
import com.cynolor.appkit.paywall.PaywallSource
import com.cynolor.subscriptionkit.ManageSubscriptionUtil
import com.cynolor.subscriptionuikit.activity.ProActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ManageSubscriptionsYearlyOffer @Inject constructor(
    private val manageSubscriptionUtil: ManageSubscriptionUtil,
    private val coroutineDispatchers: CoroutineDispatcherProvider
) : AccountCoroutineLauncher {

    override fun showManageSubscriptions(context: Context, coroutineScope: CoroutineScope) {
        // The job belongs to the caller's scope, so cancelling that scope also cancels the pending
        // call.
        coroutineScope.launch(coroutineDispatchers.getDispatcher()) {
            manageSubscriptionUtil.showManageSubscription(context)
        }
    }

    override fun dismiss(context: Context) {
        val proIntent = ProActivity.newIntentForTrigger(context, PaywallSource.MANAGE_SUBSCRIPTIONS, false)
        // The given context may not be an Activity, and starting an activity from such a context
        // requires NEW_TASK.
        proIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(proIntent)
    }
}
