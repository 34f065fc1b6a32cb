/*
 * Keeps the onboarding screen's views in step with an OnboardingViewModel's six LiveData values.
 * setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange only set
 * bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes
 * those bits, re-reads and re-observes only the LiveData they select, and writes the texts, the
 * secondary button's visibility and the primary button's tag. All these paths share one bit
 * layout. A new value therefore needs a bit, a case in onFieldChange, a registration id, and a
 * read and a render mask that all agree.
 */
package com.cynolor.keyboard.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

// Binding implementation for the onboarding layout.
public class OnboardingBindingImpl extends OnboardingBinding {
    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view ids that carry no binding expression with their slot in the array mapBindings
     * fills. onboarding_image is the only such view; the others are found by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // onboarding_image has no binding expression and is found by id. It lands in slot 5, which
        // the constructor casts to ImageView.
        sViewsWithIds.put(com.cynolor.keyboard.translator.android.R.id.onboarding_image, 5);
    }
    /**
     * Dirty bits: 0x1 visible, 0x2 title, 0x4 subtitle, 0x8 nextLabel, 0x10 skipLabel, 0x20
     * buttonState, 0x40 viewModel, 0x80 full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings searches the tree under root once and returns the six-slot array. The private
     * constructor then casts each slot, so the layout and the slot numbers must agree.
     */
    public OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the bound views at 1 to 4, and onboarding_image at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * A slot holding a different view type than its cast makes construction fail with a
     * ClassCastException.
     */
    private OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 covers LiveData ids 0 to 5 used by onFieldChange and
        // updateLiveDataRegistration. Arguments follow the OnboardingBinding parameter order, not
        // slot order.
        super(bindingComponent, root, 6
                , (android.widget.Button) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (Button) bindings[4]
                , (TextView) bindings[1]
        );
        // mapBindings has already found these views through their tags, so the tags are cleared.
        // After this, the primary button's tag only ever holds the InstallState set in
        // executeBindings.
        this.oboardingPrimaryButton.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept only so its tag can be cleared and is
        // never written in executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingPrimaryLabel.setTag(null);
        this.oboardingSecondaryButton.setTag(null);
        this.onboardingSecondaryLabel.setTag(null);
        // Marks root as belonging to this binding, so the binding can later be looked up from the
        // root view.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags takes this object's lock, the same lock executeBindings uses
        // to take and clear the bits. Assigning 0x80 instead of OR-ing also wipes single bits,
        // which is harmless. For example, 0xc1 & 0x80 is 0x80, so the visible block still runs.
        synchronized (this) {
            // 0x80 alone is enough, because every mask tested in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Even the viewModel bit 0x40 on its own counts as pending, since it forces all six
            // values to be read again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.cynolor.keyboard.ui.oboarding.OnboardingViewModel ViewModel) {
        // The new model is stored before its bit is set, so the pass that sees 0x40 also reads
        // this model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // This sets only the viewModel bit. Every LiveData mask includes 0x40, so all six
            // values are re-read and re-registered against the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        // Schedules executeBindings. Several changes made before it runs merge into one pass
        // through the OR-ed bits.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id must match the first argument of the matching updateLiveDataRegistration
        // call. An unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            // Example: a new title value arrives here as id 1 with field id 0.
            // onChangeViewModelTitle sets 0x2 and returns true, and that true result is what lets
            // the base class schedule a rebind.
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelNextLabel((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSkipLabel((MutableLiveData<String>) object, fieldId);
            case 5 :
                // The cast is unchecked. Id 5 must only ever be registered with the InstallState
                // LiveData read in executeBindings.
                return onChangeViewModelButtonState((MutableLiveData<com.cynolor.keyboard.ui.state.InstallState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        // Field id 0 means the whole value changed. Any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                    // OR keeps the bits already set by other changes that have not been bound yet.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Same shape as the visible handler. A second title change before the rebind
                    // sets the same bit again, and the pass reads getValue at bind time, so only
                    // the latest title is shown.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextLabel(MutableLiveData<String> ViewModelNextLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkipLabel(MutableLiveData<String> ViewModelSkipLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonState(MutableLiveData<com.cynolor.keyboard.ui.state.InstallState> ViewModelButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // 0x20 sits in mask 0xe0, so a state change both re-reads buttonState and
                    // retags the primary button.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock. A change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass uses the same model even if
        // setViewModel runs meanwhile.
        com.cynolor.keyboard.ui.oboarding.OnboardingViewModel viewModelObj = viewModel;
        // Each local keeps this default unless its read block below runs.
        boolean viewModelVisibleJavaLangObjectNull = false;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelNextLabelGetValue = null;
        java.lang.String viewModelSkipLabelGetValue = null;
        java.lang.String viewModelSubtitleGetValue = null;
        com.cynolor.keyboard.ui.state.InstallState viewModelButtonStateGetValue = null;

        // 0xff holds every bit, so any pending change gets past this check.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is full rebind, viewModel and visible together. Example: a pass with only 0x2
            // pending gives 0x2 & 0xc1 = 0, so visible is neither re-read nor re-registered.
            if ((dirtyFlags & 0xc1L) != 0) {
                    LiveData<Boolean> viewModelVisible = null;
                    if (viewModelObj != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModelObj.getTutorialVisibleData();
                    }
                    // Registering null drops the observer held for id 0. A missing model or
                    // LiveData therefore stops updates from the old source.
                    updateLiveDataRegistration(0, viewModelVisible);

                    // safeUnbox turns a null Boolean into false. A missing model, LiveData or
                    // value all give false.
                    viewModelVisibleJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            }
            // 0xc2 combines 0x80, 0x40 and the title bit 0x2.
            if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData<String> viewModelTitle = null;
                    if (viewModelObj != null) {
                        // read viewModel.skipTextData (the secondary button's text)
                        viewModelTitle = viewModelObj.getSkipTextData();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);
                    // With no model or LiveData, the text stays null.
                    if (viewModelTitle != null) {
                        // getValue is still null if the LiveData has never been given a value, and
                        // that null is then passed on to setText.
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // 0xc4 combines 0x80, 0x40 and the subtitle bit 0x4.
            if ((dirtyFlags & 0xc4L) != 0) {
                    LiveData<String> viewModelSubtitle = null;
                    if (viewModelObj != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModelObj.getSubtitleData();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);
                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            // 0xc8 combines 0x80, 0x40 and the nextLabel bit 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData<String> viewModelNextLabel = null;
                    if (viewModelObj != null) {
                        // read viewModel.nextLabel
                        viewModelNextLabel = viewModelObj.getDescriptionData();
                    }
                    updateLiveDataRegistration(3, viewModelNextLabel);
                    if (viewModelNextLabel != null) {
                        viewModelNextLabelGetValue = viewModelNextLabel.getValue();
                    }
            }
            // 0xd0 combines 0x80, 0x40 and the skipLabel bit 0x10.
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData<String> viewModelSkipLabel = null;
                    if (viewModelObj != null) {
                        // read viewModel.titleData (the primary button's text)
                        viewModelSkipLabel = viewModelObj.getTitleData();
                    }
                    updateLiveDataRegistration(4, viewModelSkipLabel);
                    if (viewModelSkipLabel != null) {
                        viewModelSkipLabelGetValue = viewModelSkipLabel.getValue();
                    }
            }
            // 0xe0 combines 0x80, 0x40 and the buttonState bit 0x20.
            if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData<com.cynolor.keyboard.ui.state.InstallState> viewModelButtonState = null;
                    if (viewModelObj != null) {
                        // read viewModel.buttonState
                        viewModelButtonState = viewModelObj.getStateData();
                    }
                    updateLiveDataRegistration(5, viewModelButtonState);
                    if (viewModelButtonState != null) {
                        viewModelButtonStateGetValue = viewModelButtonState.getValue();
                    }
            }
        }
        // Rendering reuses the read masks, so a view is only touched when the value it shows was
        // read above.
        if ((dirtyFlags & 0xe0L) != 0) {
            // The primary button's tag carries the current InstallState, which may be null.
            this.oboardingPrimaryButton.setTag(viewModelButtonStateGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The primary button's text comes from titleData, held in the skipLabel local and
            // gated by bit 0x10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oboardingPrimaryButton, viewModelSkipLabelGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The primary label shows the value from getDescriptionData, held in the nextLabel
            // local.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingPrimaryLabel, viewModelNextLabelGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oboardingSecondaryButton, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The secondary button is written under two masks, 0xc2 for its text and 0xc1 for its
            // visibility, so a change to either one touches it.
            com.cynolor.keyboard.visibility.VisibilityKt.setVisible(this.oboardingSecondaryButton, viewModelVisibleJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The subtitle value goes to the secondary label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingSecondaryLabel, viewModelSubtitleGetValue);
        }
    }
}
