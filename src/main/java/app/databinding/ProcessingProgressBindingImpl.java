/*
 * Binds a PurchaseViewModel to the processing layout, showing the progress bar while the model's
 * premium-state LiveData holds true and removing it from the layout otherwise. Model changes and
 * LiveData emissions set bits in mDirtyFlags and request a rebind; executeBindings takes the bits,
 * re-reads the premium state, registers its LiveData as observed field 0 and updates the bar. Bit
 * 0x1 marks a premium-state change, 0x2 a new model, 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.BR;
import app.R;
import app.subscribe.PurchaseViewModel;

public class ProcessingProgressBindingImpl extends ProcessingProgressBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.almost_done_textview, 2);
    sViewsWithIds.put(R.id.processing_your_upgrade_textview, 3);
  }

  private long mDirtyFlags = -1;

  public ProcessingProgressBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProcessingProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed-field slot is reserved, holding the premium-state LiveData.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tags mapBindings used to locate these views.
    this.progressBar.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Reached for slot 0, which holds the premium-state LiveData; only BR._all, sent when that
   * LiveData emits, sets bit 0x1 and returns true.
   */
  private boolean onChangeIsLoading(LiveData<Boolean> iPremiumState, int fieldId) {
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> iPremiumState = null;
    java.lang.Boolean javaLangBooleanIPremiumStateGetValue = null;
    boolean premiumStateValue = false;
    int progressBarVisibility = 0;
    app.subscribe.PurchaseViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read iPremiumState
          iPremiumState = viewModel.getPremiumState();
        }
        // Passing null when there is no model drops any earlier LiveData, so a replaced model no
        // longer drives the bar.
        updateLiveDataRegistration(0, iPremiumState);


        if (iPremiumState != null) {
          // read iPremiumState.getValue()
          javaLangBooleanIPremiumStateGetValue = iPremiumState.getValue();
        }


        // A null or unset value unboxes to false. Example: premium state true gives VISIBLE; null
        // gives GONE, so the bar takes no space in the layout.
        premiumStateValue = ViewDataBinding.safeUnbox(javaLangBooleanIPremiumStateGetValue);
        if((dirtyFlags & 0x7L) != 0) {
          if(premiumStateValue) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }

        progressBarVisibility = premiumStateValue ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {



        this.progressBar.setVisibility(progressBarVisibility);
    }
  }
}
