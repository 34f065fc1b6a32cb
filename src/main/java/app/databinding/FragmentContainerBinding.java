/*
 * Abstract binding for a layout whose variable is a ProViewModel; a concrete subclass keeps the
 * model in mViewModel and refreshes its views when setViewModel is called.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.subscribe.ProViewModel;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  protected ProViewModel mViewModel;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ProViewModel viewModel);
}
