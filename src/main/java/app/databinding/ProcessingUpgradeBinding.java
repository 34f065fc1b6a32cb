/*
 * Abstract binding for the processing-upgrade layout: its constructor takes every view mapped from
 * that layout but keeps only the root FrameLayout as a public field, and subclasses must provide
 * setViewModel for a PurchaseViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.subscribe.PurchaseViewModel;

public abstract class ProcessingUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The view arguments arrive in the order the subclass pulls them from its bindings array; only
   * rootLayout is retained and the others are not stored here.
   */
  protected ProcessingUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView almostDoneTextview, FrameLayout rootLayout, View blueFirstSpacingView,
      View blueSecondSpacingView, TextView continueUsingItranslateTextview,
      LinearLayout outerSpacingBlueLinearlayout, LinearLayout outerSpacingWhiteLinearlayout,
      LinearLayout processingTextLinearlayout, TextView processingYourUpgradeTextview,
      ProgressBar progressBar, LinearLayout splitLinearlayout, View whiteFirstSpacingView,
      View whiteSecondSpacingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);
}
