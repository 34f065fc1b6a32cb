/*
 * Base binding for the settings screen. It holds the presenter and view model fields and keeps the
 * layouts, cards, buttons and included bindings that SettingsBindingImpl binds or attaches click
 * listeners to. The constructor receives every view of the layout in a fixed order but stores only
 * some of them, so the subclass's casts must follow that order exactly. The two included bindings
 * are registered as contained bindings of this one.
 */
package com.cynolor.keyboard.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cynolor.appkit.binding.ToolbarBinding;
import com.cynolor.keyboard.ui.settings.SettingsActions;
import com.cynolor.keyboard.ui.settings.SettingsViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    protected SettingsActions presenter;
    protected SettingsViewModel viewModel;
    public final LinearLayout aboutLayout;
    public final LinearLayout advancedSettingsLayout;
    public final LinearLayout faqLayout;
    public final CardView mainSettingsCard;
    public final CardView proCard;
    public final TextView itranslateVersionText;
    public final LinearLayout librariesLayout;
    public final Button restorePurchaseButton;
    public final LinearLayout shareLayout;
    public final SocialLinksBindingBase socialLinks;
    public final LinearLayout supportLayout;
    public final LinearLayout termsLayout;
    public final ToolbarBinding toolbar;
    public final LinearLayout tutorialSettingsLayout;
    public final Button upgradeButton;

    protected SettingsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout aboutLayout,
                                  ImageView aboutIcon, TextView aboutText,
                                  ImageView advancedSettingsIcon, LinearLayout advancedSettingsLayout, TextView advancedSettingsText,
                                  LinearLayout faqLayout, ImageView faqIcon, TextView faqText, TextView featuresExplanationText,
                                  CardView accountCard, ImageView itranslateProHeaderImageview, LinearLayout itranslateProLinearlayout,
                                  CardView proCard, TextView itranslateVersionText, LinearLayout librariesLayout, ImageView librariesIcon,
                                  TextView librariesText, CardView mainSettingsCardview, LinearLayout mainSettingsLinearlayout,
                                  CardView moreSettingsCardview, LinearLayout moreSettingsLayout, Button restorePurchaseButton,
                                  LinearLayout shareLayout, ImageView shareIcon, TextView shareText,
                                  SocialLinksBindingBase socialLinks, LinearLayout supportLayout,
                                  ImageView supportIcon, TextView supportText, LinearLayout termsLayout, ImageView termsIcon,
                                  TextView termsText, TextView textView, ToolbarBinding toolbar,
                                  CardView tutorialSettingsCardview, ImageView tutorialSettingsIcon, LinearLayout tutorialSettingsLayout,
                                  TextView tutorialSettingsText, Button upgradeButton) {
        super(bindingComponent, root, localFieldCount);
        this.aboutLayout = aboutLayout;
        this.advancedSettingsLayout = advancedSettingsLayout;
        this.faqLayout = faqLayout;
        // Filled from the accountCard argument; the mainSettingsCardview argument is not kept.
        this.mainSettingsCard = accountCard;
        this.proCard = proCard;
        this.itranslateVersionText = itranslateVersionText;
        this.librariesLayout = librariesLayout;
        this.restorePurchaseButton = restorePurchaseButton;
        this.shareLayout = shareLayout;
        this.socialLinks = socialLinks;
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding. The cast requires the passed object to be a ViewDataBinding.
        setContainedBinding((ViewDataBinding) socialLinks);
        this.supportLayout = supportLayout;
        this.termsLayout = termsLayout;
        this.toolbar = toolbar;
        setContainedBinding((ViewDataBinding) toolbar);
        this.tutorialSettingsLayout = tutorialSettingsLayout;
        this.upgradeButton = upgradeButton;
    }

    /**
     * Implementations set a dirty bit and request a rebind so the new presenter reaches the bound
     * views.
     */
    public abstract void setPresenter(SettingsActions presenter);

    public abstract void setViewModel(SettingsViewModel viewModel);
}
