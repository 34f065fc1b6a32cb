/*
 * Subscription screen for the Huawei billing path, where each purchase, login or error-resolution
 * step runs as a separate system activity. The view model emits PendingIntents and
 * BillingExceptions, and the observers launch them with startIntentSenderForResult under request
 * codes 6666, 4002 or 4001. onActivityResult sends each returned Intent to a handler chosen by
 * that code. A returnCode of 0 from login or resolution starts the purchase again through
 * launchPurchase. Checked SendIntentExceptions are rethrown unchecked through sneakyThrow.
 */
package com.cynolor.subscriptionuikit.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cynolor.subscriptionkit.purchase.BillingException;
import com.cynolor.subscriptionkit.purchase.BillingResponseCode;

import app.shared.conversion.R;

import app.subscribe.HuaweiSubscribeViewModel;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HuaweiSubscribeActivity extends SubscribeActivity {
    /**
     * Has no members, and only the constructor that takes a DefaultConstructorMarker is public.
     */
    public static final Companion Companion = new Companion(null);

    private final Lazy viewModel;

    @Override
    public HuaweiSubscribeViewModel getViewModel() {
        return (HuaweiSubscribeViewModel) viewModel.getValue();
    }

    public HuaweiSubscribeActivity() {
        final class HuaweiViewModelInitializer extends Lambda<HuaweiSubscribeViewModel> implements Function0<HuaweiSubscribeViewModel> {
            @Override
            public final HuaweiSubscribeViewModel invoke() {
                // Runs once, on first access, and calls getViewModelFactory() at that moment
                // rather than at construction.
                return new ViewModelProvider(HuaweiSubscribeActivity.this, HuaweiSubscribeActivity.this.getViewModelFactory()).get(HuaweiSubscribeViewModel.class);
            }

            HuaweiViewModelInitializer() {
                super(0);
            }
        }
        viewModel = LazyKt.lazy(new HuaweiViewModelInitializer());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onClickContinueUsingItranslate(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Set before the null check, so the view model learns of every returned result, even one
        // with no data.
        getViewModel().setActivityResultReceived(true);

        // Without an Intent there is no returnCode to read, so the generic retry dialog appears
        // whatever the request code.
        if (intent == null) {
            Timber.d("Purchase failed, onActivityResult intent data is null");
            Timber.w("onActivityResult data is null");
            showDialog$default(this, getString(R.string.something_just_went_wrong_please_try_again), null, 2, null);
            return;
        }

        // Request codes other than these three are ignored once the flag above is set.
        switch (requestCode) {
            // purchase intent
            case 6666:
                handleLoginError(intent);
                break;
            // error resolution
            case 4001:
                handleResolutionResult(intent);
                break;
            // AppGallery login
            case 4002:
                handleLoginResult(intent);
                break;
        }
    }

    private final void observeViewModel() {
        getViewModel().getPurchaseIntent().observe(this, new Observer<PendingIntent>() {
            @Override
            public final void onChanged(PendingIntent pendingIntent) {
                try {
                    // Code 6666 sends the result back to handleLoginError. The null and trailing
                    // zeros pass no fill-in Intent and no flags.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 6666, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException exception) {
                    // sneakyThrow never returns, and the throw keyword only tells the compiler
                    // that this path ends.
                    throw sneakyThrow(exception);
                }
            }
        });

        getViewModel().getError().observe(this, new Observer<BillingException>() {
            @Override
            public final void onChanged(BillingException billingException) {
                // USER_CANCELLED closes the screen. Not-logged-in with a PendingIntent first asks
                // through a dialog. Any other error with a PendingIntent launches it at once, and
                // an error without one shows only a message dialog.
                if (billingException.getResponseType() == BillingResponseCode.USER_CANCELLED) {
                    finishWithCancel();
                } else if (billingException.getResponseType() == BillingResponseCode.BILLING_NOT_LOGGED_IN && billingException.getPendingIntent() != null) {
                    // Runs as the dialog's action with arity 1. It reads the PendingIntent again
                    // from the captured exception and launches it under 4002, so the result
                    // arrives in handleLoginResult.
                    final class StartIntentSenderAction extends Lambda implements Function1 {
                        public final void invoke(Activity it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            PendingIntent resolutionIntent = billingException.getPendingIntent();
                            try {
                                startIntentSenderForResult(resolutionIntent != null ? resolutionIntent.getIntentSender() : null, 4002, null, 0, 0, 0);
                            } catch (IntentSender.SendIntentException exception) {
                                throw sneakyThrow(exception);
                            }
                        }

                        StartIntentSenderAction() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            invoke((Activity) obj);
                            return Unit.INSTANCE;
                        }
                    }
                    showDialog(getErrorMessage(billingException.getResponseType()), new StartIntentSenderAction());
                } else {
                    if (billingException.getPendingIntent() != null) {
                        PendingIntent resolutionIntent = billingException.getPendingIntent();
                        try {
                            // Code 4001 sends the outcome to handleResolutionResult.
                            startIntentSenderForResult(resolutionIntent != null ? resolutionIntent.getIntentSender() : null, 4001, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException exception) {
                            throw sneakyThrow(exception);
                        }
                    } else {
                        showDialog$default(HuaweiSubscribeActivity.this, getErrorMessage(billingException.getResponseType()), null, 2, null);
                    }
                }
            }
        });
    }

    private final void handleResolutionResult(final Intent intent) {
        // A missing returnCode defaults to 1 and so counts as failure, like any non-zero value.
        final int status = intent.getIntExtra("returnCode", 1);
        Timber.d("Error resolution returnCode: " + status);
        if (status == 0) {
            // Resolution succeeded, so the purchase is launched again through the view model.
            getViewModel().launchPurchase(HuaweiSubscribeActivity.this);
        } else {
            String string = getString(R.string.purchase_failed);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.purchase_failed)");
            showDialog$default(this, string, null, 2, null);
        }
    }

    private final void handleLoginResult(final Intent data) {
        // Same default of 1 as above, so only an explicit 0 counts as a successful login.
        final int returnCode = data.getIntExtra("returnCode", 1);
        Timber.d("Login returnCode: " + returnCode);
        if (returnCode == 0) {
            getViewModel().launchPurchase(HuaweiSubscribeActivity.this);
        } else {
            String string = getString(R.string.you_must_be_logged_in_to_huawei_appgallery_to_subscribe);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.you_m\u2026_appgallery_to_subscribe)");
            showDialog$default(this, string, null, 2, null);
        }
    }

    private final void handleLoginError(final Intent intent) {
        // The default 1 is not 60050, so a missing returnCode also goes to handlePurchaseResult.
        int status = intent.getIntExtra("returnCode", 1);
        Timber.d("Login returnCode: " + status);
        String string;
        // 60050: the user is not logged in to AppGallery
        if (status == 60050) {
            string = getString(R.string.you_must_be_logged_in_to_huawei_appgallery_to_subscribe);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.you_m\u2026_appgallery_to_subscribe)");
            showDialog$default(this, string, null, 2, null);
        } else {
            // Every other code, including 0 and a missing value, passes the whole Intent to the
            // view model to interpret.
            getViewModel().handlePurchaseResult(intent);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original exception is
        // thrown unchanged. Callers infer T as RuntimeException, so they need no throws clause.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
