/*
 * Abstract binding for the restore-purchase screen, keeping the restore button and the included
 * toolbar's own binding as public fields; the other views given to the constructor are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.binding.ToolbarBinding;

public abstract class RestorePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton restorePurchaseButton;

  @NonNull
  public final ToolbarBinding toolbar;

  protected RestorePurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLinearLayout, ScrollView mainScrollview,
      TextView purchaseRestrictionTextview, TextView purchasedProThisAppTextview,
      LoadingButton loadingButton, CardView restorePurchaseCardview,
      LinearLayout restorePurchaseLinearlayout, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restorePurchaseButton = loadingButton;
    this.toolbar = toolbar;
    // Registers the toolbar as a child binding, so its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.toolbar);
  }
}
