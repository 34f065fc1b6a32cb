/*
 * Binding for the processing-upgrade layout that maps thirteen views into an array, hands them to
 * the base constructor and observes nothing. Its dirty flags only record whether the first bind
 * has run; executeBindings clears them without touching any view, and the view model passed in is
 * not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.subscribe.PurchaseViewModel;

public class ProcessingUpgradeBindingImpl extends ProcessingUpgradeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids fill indices 1 through 12 of the bindings array; index 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.split_linearlayout, 1);
    sViewsWithIds.put(R.id.outer_spacing_blue_linearlayout, 2);
    sViewsWithIds.put(R.id.blue_first_spacing_view, 3);
    sViewsWithIds.put(R.id.processing_text_linearlayout, 4);
    sViewsWithIds.put(R.id.almost_done_textview, 5);
    sViewsWithIds.put(R.id.processing_your_upgrade_textview, 6);
    sViewsWithIds.put(R.id.blue_second_spacing_view, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.outer_spacing_white_linearlayout, 9);
    sViewsWithIds.put(R.id.white_first_spacing_view, 10);
    sViewsWithIds.put(R.id.continue_using_itranslate_textview, 11);
    sViewsWithIds.put(R.id.white_second_spacing_view, 12);
  }

  private long mDirtyFlags = -1;

  public ProcessingUpgradeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the array size: the root plus the twelve views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ProcessingUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed-field slots: this binding registers no LiveData or observable, so
    // onFieldChange has no case to handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (FrameLayout) bindings[0]
        , (View) bindings[3]
        , (View) bindings[7]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[6]
        , (ProgressBar) bindings[8]
        , (LinearLayout) bindings[1]
        , (View) bindings[10]
        , (View) bindings[12]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only flag; it stays set, keeping hasPendingBindings true, until
        // executeBindings runs.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports BR.viewModel as accepted although setViewModel discards the value, so a caller
      // setting it by id sees success.
      if (BR.viewModel == variableId) {
        setViewModel((PurchaseViewModel) variable);
      }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PurchaseViewModel ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags; with no bound expressions there is nothing to write to the views.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
