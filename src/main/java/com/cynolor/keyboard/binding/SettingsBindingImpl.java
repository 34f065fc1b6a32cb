/*
 * Binds the settings screen. Twelve tappable views forward clicks to a SettingsActions presenter,
 * the pro card's visibility follows the view model's isPro LiveData, and the presenter is handed
 * on to the included social links binding. Lifecycle owner, invalidation, pending checks and every
 * bind pass are passed down to the two included bindings, the toolbar and the social links row.
 * Setters and change callbacks set bits in dirtyFlags (1 isPro, 2 toolbar, 4 social links, 8
 * presenter, 16 view model, 32 full invalidation) and request a rebind. executeBindings acts on
 * the bits it reads and then clears them.
 */
package com.cynolor.keyboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.cynolor.appkit.binding.ToolbarBinding;
import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboard.ui.listener.PositionClickListener;
import com.cynolor.keyboard.ui.settings.SettingsActions;
import com.cynolor.keyboard.ui.settings.SettingsViewModel;
import com.cynolor.keyboard.visibility.VisibilityKt;

public class SettingsBindingImpl extends SettingsBaseBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Uses 42 slots. Slot 0 (the FrameLayout) includes the toolbar into slot 14, and slot 1 (the
     * root LinearLayout) includes the social icons into slot 15.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(42);
    private static final SparseIntArray viewsWithIds;
    /**
     * One listener per click id 1 to 12; each routes back to onItemClick with its own id.
     */
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback10;
    private final View.OnClickListener clickCallback11;
    private final View.OnClickListener clickCallback12;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback8;
    private final View.OnClickListener clickCallback9;
    /**
     * Starts at -1 so the binding reports pending work until the first pass; the constructor's
     * invalidateAll then sets it to 32.
     */
    private long dirtyFlags = -1;
    private final FrameLayout frameLayout;
    private final LinearLayout rootLayout;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{14}, new int[]{R.layout.toolbar});
        includes.setIncludes(1, new String[]{"view_social_media_icons"}, new int[]{15}, new int[]{R.layout.view_social_media_icons});
        viewsWithIds = new SparseIntArray();
        // These IDs fill slots 16 to 41. Slots 2 to 13 are the bound views whose tags the
        // constructor clears, and every index here must match a cast in the constructor.
        viewsWithIds.put(R.id.itranslate_pro_linearlayout, 16);
        viewsWithIds.put(R.id.itranslate_pro_header_imageview, 17);
        viewsWithIds.put(R.id.features_explanation_textview, 18);
        viewsWithIds.put(R.id.main_settings_cardview, 19);
        viewsWithIds.put(R.id.main_settings_linearlayout, 20);
        viewsWithIds.put(R.id.advanced_settings_imageview, 21);
        viewsWithIds.put(R.id.advanced_settings_textview, 22);
        viewsWithIds.put(R.id.tutorial_settings_cardview, 23);
        viewsWithIds.put(R.id.tutorial_settings_imageview, 24);
        viewsWithIds.put(R.id.tutorial_settings_textview, 25);
        viewsWithIds.put(R.id.more_settings_cardview, 26);
        viewsWithIds.put(R.id.more_settings_layout, 27);
        viewsWithIds.put(R.id.textView, 28);
        viewsWithIds.put(R.id.support_icon, 29);
        viewsWithIds.put(R.id.support_text, 30);
        viewsWithIds.put(R.id.faq_icon, 31);
        viewsWithIds.put(R.id.faq_text, 32);
        viewsWithIds.put(R.id.share_icon, 33);
        viewsWithIds.put(R.id.share_text, 34);
        viewsWithIds.put(R.id.terms_icon, 35);
        viewsWithIds.put(R.id.terms_text, 36);
        viewsWithIds.put(R.id.libraries_icon, 37);
        viewsWithIds.put(R.id.libraries_text, 38);
        viewsWithIds.put(R.id.about_icon, 39);
        viewsWithIds.put(R.id.about_text, 40);
        viewsWithIds.put(R.id.itranslate_version_text, 41);
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are isPro (0), toolbar (1) and social links (2). Argument order must
        // follow SettingsBaseBinding's constructor; for example, slot 4 arrives as accountCard and
        // is kept as mainSettingsCard.
        super(bindingComponent, root, 3, (LinearLayout) bindings[12], (ImageView) bindings[39], (TextView) bindings[40], (ImageView) bindings[21], (LinearLayout) bindings[5], (TextView) bindings[22], (LinearLayout) bindings[8], (ImageView) bindings[31], (TextView) bindings[32], (TextView) bindings[18], (CardView) bindings[4], (ImageView) bindings[17], (LinearLayout) bindings[16], (CardView) bindings[2], (TextView) bindings[41], (LinearLayout) bindings[11], (ImageView) bindings[37], (TextView) bindings[38], (CardView) bindings[19], (LinearLayout) bindings[20], (CardView) bindings[26], (LinearLayout) bindings[27], (Button) bindings[13], (LinearLayout) bindings[9], (ImageView) bindings[33], (TextView) bindings[34], (SocialLinksBindingBase) bindings[15], (LinearLayout) bindings[7], (ImageView) bindings[29], (TextView) bindings[30], (LinearLayout) bindings[10], (ImageView) bindings[35], (TextView) bindings[36], (TextView) bindings[28], (ToolbarBinding) bindings[14], (CardView) bindings[23], (ImageView) bindings[24], (LinearLayout) bindings[6], (TextView) bindings[25], (Button) bindings[3]);
        this.aboutLayout.setTag(null);
        this.advancedSettingsLayout.setTag(null);
        this.faqLayout.setTag(null);
        this.mainSettingsCard.setTag(null);
        this.proCard.setTag(null);
        this.librariesLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.restorePurchaseButton.setTag(null);
        this.shareLayout.setTag(null);
        this.supportLayout.setTag(null);
        this.termsLayout.setTag(null);
        this.tutorialSettingsLayout.setTag(null);
        this.upgradeButton.setTag(null);
        setRootTag(root);
        // Each listener carries its id back to onItemClick. executeBindings pairs views with ids,
        // for example proCard with 1 and upgradeButton with 2.
        this.clickCallback12 = new PositionClickListener(this, 12);
        this.clickCallback8 = new PositionClickListener(this, 8);
        this.clickCallback3 = new PositionClickListener(this, 3);
        this.clickCallback9 = new PositionClickListener(this, 9);
        this.clickCallback6 = new PositionClickListener(this, 6);
        this.clickCallback2 = new PositionClickListener(this, 2);
        this.clickCallback10 = new PositionClickListener(this, 10);
        this.clickCallback5 = new PositionClickListener(this, 5);
        this.clickCallback1 = new PositionClickListener(this, 1);
        this.clickCallback11 = new PositionClickListener(this, 11);
        this.clickCallback7 = new PositionClickListener(this, 7);
        this.clickCallback4 = new PositionClickListener(this, 4);
        // Also invalidates both included bindings and schedules the first pass.
        invalidateAll();
    }

    /**
     * Passes the owner down so LiveData used inside the included bindings is observed under the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.socialLinks.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 8 lies only in the presenter mask (40), so a new presenter updates just the social links
     * binding. The click listeners read the field when tapped and need no rebind.
     */
    @Override
    public void setPresenter(SettingsActions Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 16 lies in the isPro mask (49), so the next pass re-registers slot 0 on the new model's
     * isPro LiveData.
     */
    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean notPro = false;
        SettingsActions presenter2 = this.presenter;
        SettingsViewModel vm = this.viewModel;
        // 40 = 8 | 32 (presenter changed or full invalidation); 49 = 1 | 16 | 32 (isPro changed,
        // new view model, or full invalidation).
        long dirtyFlagsPresenter = dirtyFlags2 & 40;
        long dirtyFlagsIsPro = dirtyFlags2 & 49;
        if (dirtyFlagsIsPro != 0) {
            LiveData<Boolean> isPro2 = vm != null ? vm.isPro() : null;
            updateLiveDataRegistration(0, isPro2);
            // safeUnbox turns a null Boolean into false, so with no view model or no isPro value
            // notPro is true and the card shows. isPro true gives notPro false, which hides it.
            notPro = !ViewDataBinding.safeUnbox(isPro2 != null ? isPro2.getValue() : null);
        }
        // Listeners are attached only on a full invalidation, because they are final fields and
        // never change.
        if ((dirtyFlags2 & 32) != 0) {
            this.aboutLayout.setOnClickListener(this.clickCallback11);
            this.advancedSettingsLayout.setOnClickListener(this.clickCallback4);
            this.faqLayout.setOnClickListener(this.clickCallback7);
            this.mainSettingsCard.setOnClickListener(this.clickCallback3);
            this.proCard.setOnClickListener(this.clickCallback1);
            this.librariesLayout.setOnClickListener(this.clickCallback10);
            this.restorePurchaseButton.setOnClickListener(this.clickCallback12);
            this.shareLayout.setOnClickListener(this.clickCallback8);
            this.supportLayout.setOnClickListener(this.clickCallback6);
            this.termsLayout.setOnClickListener(this.clickCallback9);
            this.tutorialSettingsLayout.setOnClickListener(this.clickCallback5);
            this.upgradeButton.setOnClickListener(this.clickCallback2);
        }
        if (dirtyFlagsIsPro != 0) {
            // The pro card is only shown to users without pro
            VisibilityKt.setVisible(this.proCard, notPro);
        }
        if (dirtyFlagsPresenter != 0) {
            // The presenter is handed to the social links binding as its view model.
            this.socialLinks.setViewModel(presenter2);
        }
        // Both included bindings run on every pass, even when none of this binding's own bits were
        // set, so their own pending changes are applied as well.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.socialLinks);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.socialLinks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 lies inside both masks, and together with invalidating the children this makes
            // the next pass redo everything.
            this.dirtyFlags = 32;
        }
        this.toolbar.invalidateAll();
        this.socialLinks.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the local field ids: 0 isPro, 1 toolbar, 2 social links. Returning true
        // schedules a rebind, while unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsPro((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 2:
                return onChangeSocialLinks((SocialLinksBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int clickId, View myview) {
        boolean hasPresenter;
        switch (clickId) {
            case 1:
                SettingsActions presenter = this.presenter;
                if (presenter != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter.openPro();
                    return;
                }
                return;
            case 2:
                SettingsActions presenter2 = this.presenter;
                if (presenter2 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter2.openPro();
                    return;
                }
                return;
            case 3:
                SettingsActions presenter3 = this.presenter;
                if (presenter3 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter3.openAccount();
                    return;
                }
                return;
            case 4:
                SettingsActions presenter4 = this.presenter;
                if (presenter4 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter4.openAdvancedSettings();
                    return;
                }
                return;
            case 5:
                SettingsActions presenter5 = this.presenter;
                if (presenter5 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter5.openTutorial();
                    return;
                }
                return;
            case 6:
                SettingsActions presenter6 = this.presenter;
                if (presenter6 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter6.showLicenseDialog();
                    return;
                }
                return;
            case 7:
                SettingsActions presenter7 = this.presenter;
                if (presenter7 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter7.showFaqs();
                    return;
                }
                return;
            case 8:
                SettingsActions presenter8 = this.presenter;
                if (presenter8 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter8.shareApp();
                    return;
                }
                return;
            case 9:
                SettingsActions presenter9 = this.presenter;
                if (presenter9 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter9.showLegalDialog();
                    return;
                }
                return;
            case 10:
                SettingsActions presenter10 = this.presenter;
                if (presenter10 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter10.openAcknowledgements();
                    return;
                }
                return;
            case 11:
                SettingsActions presenter11 = this.presenter;
                if (presenter11 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter11.openWebsite();
                    return;
                }
                return;
            case 12:
                SettingsActions presenter12 = this.presenter;
                if (presenter12 != null) {
                    hasPresenter = true;
                } else {
                    hasPresenter = false;
                }
                if (hasPresenter) {
                    presenter12.openRestorePurchase();
                    return;
                }
                return;
            default:
                return;
        }
    }

    private boolean onChangeSocialLinks(SocialLinksBindingBase SocialLinks, int fieldId) {
        // Only fieldId 0 (the whole binding changed) sets bit 4; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsPro(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
