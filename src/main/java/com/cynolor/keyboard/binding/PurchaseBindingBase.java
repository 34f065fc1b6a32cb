/*
 * Declares the purchase-screen binding type. It holds the two bindable variables and public
 * references to the four views the subclass updates, and it leaves both setters to the subclass,
 * which records the value, marks it dirty and requests a rebind.
 */
package com.cynolor.keyboard.binding;

import android.view.View;

/** Base binding for the purchase layout. */
public abstract class PurchaseBindingBase extends androidx.databinding.ViewDataBinding {
/**
 * Takes all fifteen mapped views in a fixed order that subclasses must match, but keeps only the
 * close button, trial text and both price buttons. _localFieldCount goes to ViewDataBinding as the
 * number of observed fields.
 */
protected PurchaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton closeButton, android.view.View divider2
    , android.widget.TextView purchaseAppTitle, android.widget.ImageView purchaseAppsIcon
    , android.widget.TextView purchaseAppsText, android.widget.ImageView purchaseFreeIcon
    , android.widget.TextView purchaseFreeText, android.widget.ImageView purchaseImage
    , android.widget.TextView purchaseSubscriptionDescription, android.widget.TextView purchaseTitle
    , android.widget.ImageView purchaseVoiceDictationIcon, android.widget.TextView purchaseVoiceDictationText
    , android.widget.TextView trialText, android.widget.Button monthlyButton
    , android.widget.Button yearlyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.trialText = trialText;
        this.monthlyButton = monthlyButton;
        this.yearlyButton = yearlyButton;
    }

    public abstract void setViewModel(app.subscribe.ProViewModel viewModel);
    public abstract void setTrackingSource(com.cynolor.foundationkit.tracking.PurchaseTrackable trackingSource);

    /** The PurchaseTrackable. */
    protected com.cynolor.foundationkit.tracking.PurchaseTrackable trackingSource;
    /** The ProViewModel. */
    protected app.subscribe.ProViewModel viewModel;
    public final android.widget.TextView trialText;
    public final android.widget.Button monthlyButton;
    public final android.widget.Button yearlyButton;
    public final android.widget.ImageButton closeButton;
}
