/*
 * Abstract binding with no view fields, declaring only a setViewModel hook that subclasses
 * implement for a PurchaseViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.subscribe.PurchaseViewModel;

public abstract class SingleFrameBinding extends ViewDataBinding {
  protected SingleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);
}
