/*
 * Runs one purchase in a short-lived screen. createIntent picks the store-specific subclass, puts
 * the product, style and theme in the intent, and parks the purchase source in a static field.
 * onCreate applies the theme, inflates the layout for the style, binds the view model, wires the
 * dismiss and message events and starts the purchase once. The caller learns the outcome through
 * setResult.
 */
package com.cynolor.subscriptionuikit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolor.appkit.ConfirmDialog;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.appkit.settings.ThemeSettings;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.purchase.BillingResponseCode;
import com.cynolor.subscriptionkit.purchase.ProductSku;
import com.cynolor.subscriptionkit.tracking.PurchaseSource;

import javax.inject.Inject;

import app.databinding.ProcessingProgressBinding;
import app.databinding.ProcessingUpgradeBinding;
import app.databinding.SingleFrameBinding;
import app.shared.conversion.R;
import app.subscribe.PurchaseViewModel;
import dagger.android.support.DaggerAppCompatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the store-specific subscribe screens: shows the processing page in the background style
 * it was opened with, hands the product and the purchase source to the view model, launches the
 * purchase and closes with RESULT_OK once the view model dismisses (verified purchase) or with
 * RESULT_CANCELED otherwise.
 */
public abstract class SubscribeActivity extends DaggerAppCompatActivity {

    public enum BackgroundStyle {
        TRANSLUCENT,
        WHITE,
        BLUE
    }

    /**
     * Intent extra keys that createIntent writes and onCreate reads back under the same names.
     */
    private static final String EXTRA_SKU = "EXTRA_SKU";
    private static final String EXTRA_STYLE = "EXTRA_STYLE";
    private static final String EXTRA_THEME = "EXTRA_THEME";

    /** The source of the purchase being opened; it holds trackables, which don't go into an Intent. */
    private static PurchaseSource pendingPurchaseSource;

    @Inject public ThemeSettings themeSettings;
    @Inject public ViewModelFactory viewModelFactory;
    @Inject public ConfirmDialog errorDialog;

    public abstract PurchaseViewModel getViewModel();

    public final ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    /** The Huawei screen when Huawei is the preferred store, the Google screen otherwise. */
    public static Intent createIntent(Context context, BillingProviderChecker billingChecker, PurchaseSource purchaseSource,
                                      ProductSku sku, BackgroundStyle style, int theme) {
        Class<?> screen = StoreTypeMap.$EnumSwitchMapping$0[billingChecker.getPreferredProvider().ordinal()] == 2
                ? HuaweiSubscribeActivity.class : GoogleSubscribeActivity.class;
        // Overwrites the previous value, so every screen created afterwards reads the source from
        // the latest createIntent call in onCreate.
        pendingPurchaseSource = purchaseSource;
        return new Intent(context, screen)
                .putExtra(EXTRA_SKU, sku)
                .putExtra(EXTRA_STYLE, style)
                .putExtra(EXTRA_THEME, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme of 0 means none was passed; setTheme runs before super.onCreate and
        // setContentView so the inflated views use it.
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        PurchaseViewModel viewModel = getViewModel();
        // A missing style extra falls back to WHITE before the layout lookup.
        BackgroundStyle style = (BackgroundStyle) getIntent().getSerializableExtra(EXTRA_STYLE);
        ViewDataBinding binding;
        // Each style uses a layout with its own binding class, so setViewModel is called on the
        // concrete binding before it is stored in the shared variable.
        switch (SubscribeMaps.$EnumSwitchMapping$0[(style != null ? style : BackgroundStyle.WHITE).ordinal()]) {
            case 1: {
                SingleFrameBinding frame = DataBindingUtil.setContentView(this, R.layout.activity_subscribe_translucent_background);
                frame.setViewModel(viewModel);
                binding = frame;
                break;
            }
            case 3: {
                ProcessingUpgradeBinding upgrade = DataBindingUtil.setContentView(this, R.layout.activity_subscribe_blue_progress_background);
                upgrade.setViewModel(viewModel);
                binding = upgrade;
                break;
            }
            default: {
                ProcessingProgressBinding progress = DataBindingUtil.setContentView(this, R.layout.activity_subscribe_white_background);
                progress.setViewModel(viewModel);
                binding = progress;
            }
        }
        // Without a lifecycle owner, the bindings would not follow LiveData values from the view
        // model.
        binding.setLifecycleOwner(this);

        viewModel.getDismissEvent().observe(this, unused -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Every message dialog uses the default action, so any message from the view model ends
        // the screen with RESULT_CANCELED once its button is pressed.
        viewModel.getMessageEvent().observe(this, message -> showDialog$default(this, message, null, 2, null));

        // A view model that already holds a product skips this block, so the purchase is launched
        // once per view model rather than on every onCreate.
        if (viewModel.getProductSku() == null) {
            viewModel.setProductSku((ProductSku) getIntent().getSerializableExtra(EXTRA_SKU));
            viewModel.setPurchaseSource(pendingPurchaseSource);
            viewModel.setPremiumState(true);
            viewModel.launchPurchase(this);
        }
    }

    /**
     * Shared exit for cancellations: the dialogs' default action and the continue button both end
     * here.
     */
    public final void finishWithCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Codes are mapped through a lookup table onto message strings; positions not listed,
     * including any new code, get the generic retry message.
     */
    public final String getErrorMessage(BillingResponseCode code) {
        switch (SubscribeMaps.$EnumSwitchMapping$1[code.ordinal()]) {
            case 3:
            case 4:
                return getString(R.string.billing_not_supported);
            case 5:
                return getString(R.string.billing_not_ready);
            case 6:
                return getString(R.string.you_must_be_logged_in_to_huawei_appgallery_to_subscribe);
            case 7:
                return getString(R.string.item_already_owned);
            case 10:
                return getString(R.string.the_internet_connection_appears_to_be_offline);
            case 1:
            case 2:
            case 8:
            case 9:
                return getString(R.string.purchase_failed);
            default:
                return getString(R.string.something_just_went_wrong_please_try_again);
        }
    }

    /** Shows the message with one button; the button runs the action, then closes this screen. */
    public final void showDialog(String message, Function1<? super Activity, Unit> action) {
        errorDialog.showWithCallback(this, message, action);
    }

    /** showDialog with the default action (mask bit 2): the screen closes cancelled. */
    public static void showDialog$default(SubscribeActivity activity, String message, Function1<? super Activity, Unit> action,
                                          int mask, Object unused) {
        if ((mask & 2) != 0) {
            action = it -> {
                activity.finishWithCancel();
                return Unit.INSTANCE;
            };
        }
        activity.showDialog(message, action);
    }

    /** "Continue using the app" on the processing page: leaves without waiting, cancelled. */
    public void onClickContinueUsingItranslate(View view) {
        finishWithCancel();
    }
}
