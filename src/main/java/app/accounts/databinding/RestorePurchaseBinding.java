/*
 * Exposes typed references to a restore-purchase screen: an account card with its button, a card
 * about a pro purchase in another app, the restore button and the included toolbar binding. The
 * constructor receives sixteen arguments in a fixed order and keeps only those five references. It
 * does not store the text views, linear layouts, restore card or scroll view.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;

abstract public class RestorePurchaseBinding extends ViewDataBinding {

    public final LoadingButton accountButton;
    public final CardView accountCardView;
    public final CardView proAnotherAppCardView;
    public final LoadingButton restorePurchaseButton;
    public final com.cynolor.appkit.binding.ToolbarBinding toolbar;

    /**
     * The parameter order is what the subclass relies on when it casts its slots, so both must
     * change together.
     */
    protected RestorePurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingButton accountButton, CardView accountCardView, LinearLayout accountLinearLayout, TextView accountTextView, LinearLayout mainLinearLayout, ScrollView mainScrollView, CardView proAnotherAppCardView, LinearLayout proAnotherAppLinearLayout, TextView proAnotherAppTextView, TextView purchaseRestrictionTextView, TextView purchasedProThisAppTextView, TextView restoreInstructionsTextView, LoadingButton restorePurchaseButton, CardView restorePurchaseCardView, LinearLayout restorePurchaseLinearLayout, com.cynolor.appkit.binding.ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountButton = accountButton;
        this.accountCardView = accountCardView;
        this.proAnotherAppCardView = proAnotherAppCardView;
        this.restorePurchaseButton = restorePurchaseButton;
        this.toolbar = toolbar;
        // Attaches the included toolbar binding to this one so its rebinds are driven from here.
        setContainedBinding(this.toolbar);
    }
}
