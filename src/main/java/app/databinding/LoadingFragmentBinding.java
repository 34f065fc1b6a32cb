/*
 * Binds a ProViewModel to a layout with a frame, a progress bar and a fragment container, showing
 * the bar only while the model's isLoading LiveData holds true. Setters and LiveData callbacks set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes those bits, re-reads
 * isLoading, registers it as observed field 0 and sets the bar's visibility. Bit 0x1 marks an
 * isLoading change, 0x2 a new view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.BR;
import app.R;
import app.subscribe.ProViewModel;

public class LoadingFragmentBinding extends FragmentContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the view with id fragment_container_view at index 2 of the array filled by mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_container_view, 2);
  }
  // views
  @NonNull
  private final FrameLayout fragmentContainer;

  @NonNull
  private final ProgressBar loadingBar;

  /**
   * Starts at -1, every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public LoadingFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 is the size of the bindings array: root frame at 0, progress bar at 1, fragment
    // container at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoadingFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2]
        );
    this.fragmentContainer = (FrameLayout) bindings[0];
    this.fragmentContainer.setTag(null);
    this.loadingBar = (ProgressBar) bindings[1];
    this.loadingBar.setTag(null);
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
        setViewModel((ProViewModel) variable);
      }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProViewModel ViewModel) {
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
   * Only BR._all, the field id sent when the observed LiveData emits, marks isLoading dirty and
   * asks for a rebind; any other field id returns false and changes nothing.
   */
  private boolean onChangeIsLoading(LiveData<Boolean> iIsLoading, int fieldId) {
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
    // Takes the flags and clears them in one locked step, so a change that arrives during this
    // pass sets fresh bits for the next rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean iIsLoadingGetValue = null;
    boolean javaLangBooleanIIsLoadingGetValue = false;
    int loadingBarVisibility = 0;
    app.subscribe.ProViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> iIsLoading = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read iIsLoading
          iIsLoading = viewModel.isLoading();
        }
        // Registering even a null LiveData replaces the one held in slot 0, so a replaced or
        // removed view model no longer drives the bar.
        updateLiveDataRegistration(0, iIsLoading);


        if (iIsLoading != null) {
          // read iIsLoading.getValue()
          iIsLoadingGetValue = iIsLoading.getValue();
        }


        // safeUnbox maps null to false, so with no view model or no value yet the bar ends up
        // INVISIBLE.
        javaLangBooleanIIsLoadingGetValue = ViewDataBinding.safeUnbox(iIsLoadingGetValue);
        if((dirtyFlags & 0x7L) != 0) {
          if(javaLangBooleanIIsLoadingGetValue) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // the loading bar keeps its place in the layout while hidden
        loadingBarVisibility = javaLangBooleanIIsLoadingGetValue ? View.VISIBLE : View.INVISIBLE;
    }
    if ((dirtyFlags & 0x7L) != 0) {



        this.loadingBar.setVisibility(loadingBarVisibility);
    }
  }
}
