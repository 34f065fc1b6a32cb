/*
 * Binds the restore-purchase layout, which has no expressions of its own and includes a toolbar
 * layout with its own binding. Its work is keeping that child in step: invalidation, pending
 * checks, lifecycle owner and binding execution are forwarded to the toolbar, which is watched as
 * observed field 0. Bit 0x1 marks a toolbar change and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.binding.ToolbarBinding;

import app.BR;
import app.R;

public class RestorePurchaseBindingImpl extends RestorePurchaseBinding {
  /**
   * The 9 matches the bindings array size passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  private static final SparseIntArray sViewsWithIds;

  static {
    // Declares that the view at index 0, the root, includes the toolbar layout, with its binding
    // stored at index 1 under the tag toolbar.
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {com.cynolor.appkit.R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_scrollview, 2);
    sViewsWithIds.put(R.id.main_linearlayout, 3);
    sViewsWithIds.put(R.id.restore_purchase_cardview, 4);
    sViewsWithIds.put(R.id.restore_purchase_linearlayout, 5);
    sViewsWithIds.put(R.id.purchased_pro_this_app_textview, 6);
    sViewsWithIds.put(R.id.restore_purchase_button, 7);
    sViewsWithIds.put(R.id.purchase_restriction_textview, 8);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1;

  public RestorePurchaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RestorePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        , (ScrollView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (LoadingButton) bindings[7]
        , (CardView) bindings[4]
        , (LinearLayout) bindings[5]
        , (ToolbarBinding) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // The toolbar is invalidated too, so a full refresh here also rebinds the included layout.
    this.toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here, since this binding executes it.
    if (this.toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for every variable id without storing anything, as this binding holds no
    // variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the toolbar's LiveData observers follow the same lifecycle as this screen.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings within this pass, since its rebind requests are routed
    // to this binding.
    executeBindingsOn(this.toolbar);
  }
}
