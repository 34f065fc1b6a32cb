/*
 * Abstract binding for a processing screen driven by a PurchaseViewModel; of the views handed to
 * its constructor it keeps only the container and the progress bar as public fields, and a
 * subclass stores the model in mViewModel through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.subscribe.PurchaseViewModel;

public abstract class ProcessingProgressBinding extends ViewDataBinding {
  protected PurchaseViewModel mViewModel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  protected ProcessingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView almostDoneTextview, TextView processingYourUpgradeTextview, ProgressBar progressBar,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);
}
