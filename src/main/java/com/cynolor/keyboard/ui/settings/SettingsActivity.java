/*
 * Runs the main settings screen. onCreate inflates a data-bound layout and sets up the toolbar.
 * setupBindings then gives the binding this activity as presenter along with a lazily created
 * SettingsViewModel, and observes the view model's user, pro and authenticated LiveData. Any
 * change on those streams rebuilds the summary card through updateUserSummary, which picks one of
 * four layouts and, for signed-in users, fills in the name and avatar. The Dagger base class
 * injects the fields during super.onCreate, so viewModelFactory is set by the time setupBindings
 * first touches the view model.
 */
package com.cynolor.keyboard.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppIdentifiers;

import com.cynolor.accountsuikit.activity.AccountActivity;
import com.cynolor.accountsuikit.activity.NoAccountActivity;
import com.cynolor.accountsuikit.activity.RestorePurchaseWithAccountActivity;
import com.cynolor.appkit.paywall.PaywallSource;
import com.cynolor.keyboard.FeedbackIntentHelper;
import com.cynolor.keyboard.binding.SettingsBaseBinding;
import com.cynolor.keyboard.ui.tutorial.TutorialActivity;
import com.cynolor.keyboard.utils.UserSettings;
import com.cynolor.subscriptionkit.user.User;
import com.cynolor.subscriptionuikit.activity.ProActivity;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SettingsActivity extends DaggerAppCompatActivity implements SettingsActions {
    /**
     * Static holder for newIntent. The constructor that takes the marker only delegates to the
     * private one.
     */
    public static final SettingsActivity.SettingsIntentFactory Companion = new SettingsActivity.SettingsIntentFactory(null);
    /**
     * Assigned in onCreate. Every later access throws an uninitialized-property exception while it
     * is null.
     */
    private SettingsBaseBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Built on the first getViewModel call rather than at construction, because viewModelFactory
     * is only injected later. A ViewModelProvider scoped to this activity returns the same
     * instance across configuration changes.
     */
    private final Lazy<SettingsViewModel> viewModelHolder = LazyKt.lazy(new Function0<SettingsViewModel>() {
        @Override
        public final SettingsViewModel invoke() {
            SettingsActivity activity = SettingsActivity.this;
            return new ViewModelProvider(activity, activity.getViewModelFactory()).get(SettingsViewModel.class);
        }
    });
    @Inject
    public app.core.AppIdentifiers appIdentifiers;
    @Inject
    public com.cynolor.keyboard.utils.UserSettings userSettings;

    public static final class SettingsIntentFactory {
        private SettingsIntentFactory() {
        }

        /**
         * NEW_TASK plus CLEAR_TASK starts settings as the root of a fresh task and clears what was
         * there. NEW_TASK also lets a context that is not an activity start it.
         */
        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        public SettingsIntentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge that all three observers call; it just reruns updateUserSummary.
     */
    public static final void refreshViews(SettingsActivity settingsActivity) {
        settingsActivity.updateUserSummary();
    }

    /**
     * Must run after onCreate assigns binding. It sets the version label from the package's
     * versionName, makes this activity the lifecycle owner, and attaches presenter and view model
     * before registering the observers.
     */
    private final void setupBindings() {
        try {
            SettingsBaseBinding settingsBaseBinding = this.binding;
            if (settingsBaseBinding != null) {
                TextView textView = settingsBaseBinding.itranslateVersionText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "binding.itranslateVersionText");
                // getPackageInfo can throw the checked NameNotFoundException. The surrounding
                // catch passes any throwable through rethrow unchanged, so the method needs no
                // throws clause.
                textView.setText(getString(com.cynolor.keyboard.translator.android.R.string.itranslate_keyboard_xyz, new Object[]{getPackageManager().getPackageInfo(getPackageName(), 0).versionName}));
                ViewDataBinding viewDataBinding = this.binding;
                if (viewDataBinding != null) {
                    // Without a lifecycle owner, LiveData used in the layout's binding expressions
                    // would not update the views.
                    viewDataBinding.setLifecycleOwner(this);
                    SettingsBaseBinding settingsBaseBinding2 = this.binding;
                    if (settingsBaseBinding2 != null) {
                        settingsBaseBinding2.setPresenter(this);
                        SettingsBaseBinding settingsBaseBinding3 = this.binding;
                        if (settingsBaseBinding3 != null) {
                            settingsBaseBinding3.setViewModel(getViewModel());
                            // All three observers trigger the same full rebuild. Once the activity
                            // starts, each stream that already holds a value delivers it, so the
                            // card can be rebuilt several times at startup.
                            getViewModel().getCurrentUser().observe(this, new Observer<User>() {
                                @Override
                                public final void onChanged(User user) {
                                    SettingsActivity.refreshViews(SettingsActivity.this);
                                }
                            });
                            getViewModel().isPro().observe(this, new Observer<Boolean>() {
                                @Override
                                public final void onChanged(Boolean isPro) {
                                    SettingsActivity.refreshViews(SettingsActivity.this);
                                }
                            });
                            getViewModel().isAuthenticated().observe(this, new Observer<Boolean>() {
                                @Override
                                public final void onChanged(Boolean isAuthenticated) {
                                    SettingsActivity.refreshViews(SettingsActivity.this);
                                }
                            });
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the display metrics and sets the image view's minimum width and height to them before
     * setting the bitmap. For example, on a 1080 by 2340 pixel display the minimum width becomes
     * 1080 and the minimum height 2340.
     */
    private final void fitImageToScreen(ImageView imageView, Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkExpressionValueIsNotNull(windowManager, "windowManager");
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        imageView.setMinimumHeight(displayMetrics.heightPixels);
        imageView.setMinimumWidth(displayMetrics.widthPixels);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Picks a layout from the two flags: authenticated and pro gives loggedin_pro, authenticated
     * only gives loggedin_free, pro only gives loggedout_pro, and neither gives loggedout_free. A
     * null flag counts as false because areEqual compares against true. Only the logged-in layouts
     * get a name and an avatar.
     */
    private final void updateUserSummary() {
        SettingsBaseBinding settingsBaseBinding = this.binding;
        if (settingsBaseBinding != null) {
            // Clearing first is needed because inflating with a parent attaches the new layout to
            // it. Without this, every observer callback would stack another summary onto the card.
            settingsBaseBinding.mainSettingsCard.removeAllViews();
            if (Intrinsics.areEqual(getViewModel().isAuthenticated().getValue(), true)) {
                if (Intrinsics.areEqual((Object) (Boolean) getViewModel().isPro().getValue(), (Object) true)) {
                    LayoutInflater from = LayoutInflater.from(this);
                    SettingsBaseBinding binding = this.binding;
                    if (binding != null) {
                        // inflate with a root attaches the layout and returns that root, the card
                        // itself, so the findViewById calls below search the whole card.
                        View inflate = from.inflate(com.cynolor.keyboard.translator.android.R.layout.view_user_summary_loggedin_pro, binding.mainSettingsCard);
                        if (inflate != null) {
                            TextView textView = (TextView) inflate.findViewById(com.cynolor.keyboard.translator.android.R.id.user_name_textview);
                            if (textView != null) {
                                User user = getViewModel().getCurrentUser().getValue();
                                // If no user is loaded, setText receives null and the name shows
                                // as empty.
                                textView.setText(user != null ? user.getName() : null);
                            }
                        }
                        if (inflate != null) {
                            ImageView imageView = (ImageView) inflate.findViewById(com.cynolor.keyboard.translator.android.R.id.avatar);
                            if (imageView != null) {
                                loadAvatar(imageView);
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    LayoutInflater from = LayoutInflater.from(this);
                    SettingsBaseBinding binding = this.binding;
                    if (binding != null) {
                        View inflate = from.inflate(com.cynolor.keyboard.translator.android.R.layout.view_user_summary_loggedin_free, binding.mainSettingsCard);
                        if (inflate != null) {
                            TextView textView = (TextView) inflate.findViewById(com.cynolor.keyboard.translator.android.R.id.user_name_textview);
                            if (textView != null) {
                                User user = getViewModel().getCurrentUser().getValue();
                                textView.setText(user != null ? user.getName() : null);
                            }
                        }
                        if (inflate != null) {
                            ImageView imageView = (ImageView) inflate.findViewById(com.cynolor.keyboard.translator.android.R.id.avatar);
                            if (imageView != null) {
                                loadAvatar(imageView);
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else if (Intrinsics.areEqual((Object) (Boolean) getViewModel().isPro().getValue(), (Object) true)) {
                LayoutInflater from = LayoutInflater.from(this);
                SettingsBaseBinding binding = this.binding;
                if (binding != null) {
                    from.inflate(com.cynolor.keyboard.translator.android.R.layout.view_user_summary_loggedout_pro, binding.mainSettingsCard);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                LayoutInflater from = LayoutInflater.from(this);
                SettingsBaseBinding binding = this.binding;
                if (binding != null) {
                    from.inflate(com.cynolor.keyboard.translator.android.R.layout.view_user_summary_loggedout_free, binding.mainSettingsCard);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Returns early only when the authenticated flag is explicitly false; a null flag still goes
     * on. It decodes the user's avatar bytes and falls back to the bundled avatar drawable when
     * they don't decode. With no user or no bytes, avatar stays null and the image view is left
     * unchanged.
     */
    private final void loadAvatar(ImageView imageView) {
        if (Intrinsics.areEqual(getViewModel().isAuthenticated().getValue(), false)) {
            return;
        }
        Bitmap avatar = null;
        User user = getViewModel().getCurrentUser().getValue();
        if (user != null) {
            byte[] avatarBytes = user.getAvatar();
            if (avatarBytes != null) {
                avatar = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
                if (avatar == null) {
                    avatar = BitmapFactory.decodeResource(getResources(), com.cynolor.keyboard.translator.android.R.drawable.avatar);
                }
            }
        }
        if (avatar != null) {
            if (Intrinsics.areEqual((Object) (Boolean) getViewModel().isPro().getValue(), (Object) true)) {
                fitImageToScreen(imageView, avatar);
            } else {
                fitImageToScreen(imageView, avatar);
            }
        }
    }

    /**
     * Throws an uninitialized-property exception if injection has not yet set the factory, for
     * example when the view model is requested before super.onCreate.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    @Override
    public void showFaqs() {
        String string = getString(com.cynolor.keyboard.translator.android.R.string.link_itranslate_faqs);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.link_itranslate_faqs)");
        openUrl(string);
    }

    /**
     * Builds a feedback helper for the current user, or for an anonymous user when none is loaded,
     * and sends feedback with the injected settings and app type. If either injected field is
     * null, it throws an uninitialized-property exception.
     */
    @Override
    public void showLicenseDialog() {
        FeedbackIntentHelper feedbackIntentHelper;
        User user = getViewModel().getCurrentUser().getValue();
        if (user == null) {
            user = User.Companion.createAnonymous();
        }
        feedbackIntentHelper = new FeedbackIntentHelper(user);
        UserSettings userSettings = this.userSettings;
        if (userSettings != null) {
            AppIdentifiers appIdentifiers = this.appIdentifiers;
            if (appIdentifiers != null) {
                feedbackIntentHelper.sendFeedback(this, userSettings, appIdentifiers.getAppType());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appIdentifiers");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userSettings");
            throw null;
        }
    }

    @Override
    public void openUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "url");
        // Starts an ACTION_VIEW intent for the parsed URL. If no app can handle it, startActivity
        // throws ActivityNotFoundException, and nothing here catches it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
    }

    @Override
    public void openAcknowledgements() {
        startActivity(new Intent(this, OpenSourceActivity.class));
    }

    @Override
    public void openRestorePurchase() {
        startActivity(new Intent(this, RestorePurchaseWithAccountActivity.class));
    }

    @Override
    public void openTutorial() {
        startActivity(new Intent(this, TutorialActivity.class));
    }

    @Override
    public void openAccount() {
        // Opens the account screen only when the authenticated flag is true. False, or a null
        // before the first value arrives, opens the no-account screen instead.
        startActivity(Intrinsics.areEqual(getViewModel().isAuthenticated().getValue(), true) ? new Intent(this, AccountActivity.class) : new Intent(this, NoAccountActivity.class));
    }

    @Override
    public void openAdvancedSettings() {
        startActivity(new Intent(this, AdvancedSettingsActivity.class));
    }

    @Override
    public void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(com.cynolor.keyboard.translator.android.R.string.check_out_itranslate_the_ultimate_universal_translation_tool_httpswwwitranslatecom));
        intent.setType("text/plain");
        try {
            // The chooser wraps the plain-text send intent. Any exception while starting it shows
            // a short error toast and is logged rather than ending the activity.
            startActivity(Intent.createChooser(intent, getString(com.cynolor.keyboard.translator.android.R.string.share_app)));
        } catch (Exception e) {
            Toast.makeText(this, getString(com.cynolor.keyboard.translator.android.R.string.error), Toast.LENGTH_SHORT).show();
            Timber.e(e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.cynolor.keyboard.translator.android.R.layout.activity_settings);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…layout.activity_settings)");
        SettingsBaseBinding settingsBaseBinding = (SettingsBaseBinding) viewDataBinding;
        this.binding = settingsBaseBinding;
        if (settingsBaseBinding != null) {
            setSupportActionBar(settingsBaseBinding.toolbar.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // setupBindings needs the binding assigned above. Its first getViewModel call is what
            // creates the view model.
            setupBindings();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the home (up) item is handled here: it finishes the activity and consumes the
        // event. Every other item goes to super.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void openPro() {
        // Opens the paywall screen with settings as its paywall source.
        startActivity(ProActivity.Companion.newIntentForTrigger(this, PaywallSource.SETTINGS, true));
    }

    @Override
    public void openWebsite() {
        String string = getString(com.cynolor.keyboard.translator.android.R.string.https_www_itranslate_com);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.https_www_itranslate_com)");
        openUrl(string);
    }

    @Override
    public void showLegalDialog() {
        try {
            // The item order sets the click positions the listener checks: index 0 is terms and
            // index 1 is privacy.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, new String[]{getString(com.cynolor.keyboard.translator.android.R.string.terms), getString(com.cynolor.keyboard.translator.android.R.string.privacy)});
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Position 0 opens the terms URL and position 1 the privacy URL; any other
                    // index does nothing.
                    if (which != 0) {
                        if (which == 1) {
                            SettingsActivity activity = SettingsActivity.this;
                            String string = activity.getString(com.cynolor.keyboard.translator.android.R.string.url_itranslate_privacy_policy);
                            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.url_itranslate_privacy_policy)");
                            activity.openUrl(string);
                        }
                    } else {
                        SettingsActivity activity = SettingsActivity.this;
                        String string = activity.getString(com.cynolor.keyboard.translator.android.R.string.url_itranslate_terms_of_service);
                        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.url_i\u2026anslate_terms_of_service)");
                        activity.openUrl(string);
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            Timber.e(e, "SettingsVM octp");
        }
    }

    /**
     * Forces the lazy holder. The first call builds the view model with the injected factory;
     * later calls return that same instance.
     */
    private final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModelHolder.getValue();
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
