/*
 * Declares the social-links binding type with its UrlOpener variable and public references to the
 * four buttons. It leaves setViewModel to the subclass, which records the value and requests a
 * rebind.
 */
package com.cynolor.keyboard.binding;

import android.view.View;

/** Base binding for the social links layout. */
public abstract class SocialLinksBindingBase extends androidx.databinding.ViewDataBinding {
/**
 * The buttons arrive in alphabetical order of their names, and subclasses must pass the mapped
 * views in that same order.
 */
protected SocialLinksBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton facebookButton, android.widget.ImageButton instagramButton
    , android.widget.ImageButton linkedinButton, android.widget.ImageButton twitterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.linkedinButton = linkedinButton;
        this.twitterButton = twitterButton;
    }

    public abstract void setViewModel(com.cynolor.keyboard.ui.settings.UrlOpener viewModel);

    /** The UrlOpener. */
    protected com.cynolor.keyboard.ui.settings.UrlOpener viewModel;
    public final android.widget.ImageButton facebookButton;
    public final android.widget.ImageButton instagramButton;
    public final android.widget.ImageButton linkedinButton;
    public final android.widget.ImageButton twitterButton;
}
