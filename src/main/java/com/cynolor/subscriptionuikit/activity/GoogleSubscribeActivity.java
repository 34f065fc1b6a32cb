/*
 * Subscription screen for the Google billing path. It lazily obtains a GoogleSubscribeViewModel
 * scoped to this activity and then watches that view model's error stream. A user cancellation
 * closes the screen through finishWithCancel. Every other billing error is shown as a dialog whose
 * message is chosen by response code.
 */
package com.cynolor.subscriptionuikit.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cynolor.subscriptionkit.purchase.BillingException;
import com.cynolor.subscriptionkit.purchase.BillingResponseCode;

import app.subscribe.GoogleSubscribeViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoogleSubscribeActivity extends SubscribeActivity {
    /**
     * Built on the first getViewModel() call, so the view model factory is read only then and not
     * during construction.
     */
    private final Lazy viewModel;

    @Override
    public GoogleSubscribeViewModel getViewModel() {
        return (GoogleSubscribeViewModel) viewModel.getValue();
    }

    public GoogleSubscribeActivity() {
        final class GoogleViewModelInitializer extends Lambda<GoogleSubscribeViewModel> implements Function0<GoogleSubscribeViewModel> {
            @Override
            public final GoogleSubscribeViewModel invoke() {
                // A ViewModelProvider keyed on this activity returns the same instance across
                // configuration changes.
                return new ViewModelProvider(GoogleSubscribeActivity.this, GoogleSubscribeActivity.this.getViewModelFactory()).get(GoogleSubscribeViewModel.class);
            }

            GoogleViewModelInitializer() {
                // Arity 0, matching Function0.
                super(0);
            }
        }

        viewModel = LazyKt.lazy(new GoogleViewModelInitializer());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        observeViewModel();
    }

    private final void observeViewModel() {
        getViewModel().getError().observe(this, new Observer<BillingException>() {
            @Override
            public final void onChanged(BillingException billingException) {
                BillingResponseCode code = billingException.getResponseType();
                switch (code) {
                    case USER_CANCELLED:
                        GoogleSubscribeActivity.this.finishWithCancel();
                        break;
                    default:
                        // The $default form with mask 2 leaves the dialog's second parameter at
                        // its default value.
                        SubscribeActivity.showDialog$default(GoogleSubscribeActivity.this, GoogleSubscribeActivity.this.getErrorMessage(billingException.getResponseType()), null, 2, null);
                }
            }
        });
    }
}
