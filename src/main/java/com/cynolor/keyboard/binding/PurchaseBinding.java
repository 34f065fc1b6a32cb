/*
 * Binds a scrolling purchase screen to a ProViewModel. Three LiveData price strings fill the trial
 * text and the monthly and yearly buttons. Taps on those two buttons and on the close button go
 * back to the view model together with the tracking source. Setters and LiveData changes only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under a lock and updates only the views whose bits were set. Taps pass through
 * PositionClickListener objects that call onItemClick with a fixed id, so the view model and
 * tracking source are read at tap time, not at bind time.
 */
package com.cynolor.keyboard.binding;

import android.view.View;

import com.cynolor.keyboard.translator.android.R;

public class PurchaseBinding extends PurchaseBindingBase
                implements com.cynolor.keyboard.ui.listener.PositionClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 5 to 15 are found by id; slots 0 to 4
     * are not listed, and they hold the root and the four views this class updates.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purchase_app_title, 5);
        sViewsWithIds.put(R.id.purchase_title, 6);
        sViewsWithIds.put(R.id.purchase_image, 7);
        sViewsWithIds.put(R.id.purchase_voice_dictation_icon, 8);
        sViewsWithIds.put(R.id.purchase_voice_dictation_text, 9);
        sViewsWithIds.put(R.id.purchase_apps_icon, 10);
        sViewsWithIds.put(R.id.purchase_apps_text, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.purchase_free_icon, 13);
        sViewsWithIds.put(R.id.purchase_free_text, 14);
        sViewsWithIds.put(R.id.purchase_subscription_description, 15);
    }
    /**
     * Pending-work bits: 0x1, 0x2 and 0x4 for the monthly, trial and yearly LiveData, 0x8 for the
     * tracking source, 0x10 for the view model and 0x20 for full invalidation. Starting at -1 sets
     * every bit, so the first executeBindings runs every branch.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.ScrollView scrollRoot;
    // click listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, one slot for each indexed view 0 to 15, so it must
        // exceed the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local field ids 0 to 2 in
        // updateLiveDataRegistration and onFieldChange. The casts follow the base constructor's
        // parameter order, not the array order: for example bindings[2] is the close button and
        // bindings[1] the trial text.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.closeButton.setTag(null);
        // Slot 0 is the layout root; it is kept here because the base class stores no reference to
        // it.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.trialText.setTag(null);
        this.monthlyButton.setTag(null);
        this.yearlyButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 2);
        // Each listener's id picks a case in onItemClick: 2 is yearly, 3 monthly
        // and 1 close. The id and the case must change together.
        mCallback10 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 3);
        mCallback11 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 1);
        // Requests the first rebind with every path marked, so listeners and texts are applied
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x20
                // alone. That is enough because all three price masks (0x31, 0x32, 0x34) and the
                // listener check contain 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, while a rebind has been requested but
            // executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTrackingSource(com.cynolor.foundationkit.tracking.PurchaseTrackable TrackingSource) {
        this.trackingSource = TrackingSource;
        synchronized(this) {
            // No branch in executeBindings tests 0x8, so a new tracking source updates no view. It
            // takes effect on the next tap, because onItemClick reads the field then.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.subscribe.ProViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in masks 0x31, 0x32 and 0x34, so a new view model reloads all three
            // price LiveData and moves their observers to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case marks one
        // price dirty. A true result tells the base class a rebind is needed; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMonthlyPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTrialPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelYearlyPrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMonthlyPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelMonthlyPrice, int fieldId) {
        // Only fieldId 0 marks the monthly price dirty. Any other fieldId returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrialPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelTrialPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearlyPrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelYearlyPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMonthlyPriceGetValueJavaLangStringXyz = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMonthlyPrice = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrialPrice = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelYearlyPrice = null;
        app.subscribe.ProViewModel viewModel = this.viewModel;
        java.lang.String viewModelMonthlyPriceGetValue = null;
        java.lang.String viewModelTrialPriceXyzJavaLangString = null;
        java.lang.String viewModelTrialPriceGetValue = null;
        java.lang.String viewModelYearlyPriceGetValue = null;

        // 0x37 is the union of the three price masks, so this block is skipped when only 0x8 is
        // set. Example: the monthly LiveData emits and onFieldChange sets 0x1. Here 0x1 & 0x31 is
        // nonzero, while 0x1 & 0x32 and 0x1 & 0x34 are zero, so only the monthly text is rebuilt
        // and set.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.monthlyPrice
                        viewModelMonthlyPrice = viewModel.getMonthlyPrice();
                    }
                    // Points the observer in slot 0 at the current LiveData, so later emissions
                    // reach onFieldChange case 0 and set bit 0x1.
                    updateLiveDataRegistration(0, viewModelMonthlyPrice);

                    if (viewModelMonthlyPrice != null) {
                        // read viewModel.monthlyPrice.getValue()
                        viewModelMonthlyPriceGetValue = viewModelMonthlyPrice.getValue();
                    }

                    // The price is formatted into the string resource even when the view model or
                    // its value is null; in that case null is passed as the format argument.
                    viewModelMonthlyPriceGetValueJavaLangStringXyz = monthlyButton.getResources().getString(R.string.subscribe_monthly___xyz, viewModelMonthlyPriceGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trialPrice
                        viewModelTrialPrice = viewModel.getYearlyPrice();
                    }
                    // Slot 1 ties this LiveData to onFieldChange case 1 and dirty bit 0x2.
                    updateLiveDataRegistration(1, viewModelTrialPrice);

                    if (viewModelTrialPrice != null) {
                        // read viewModel.trialPrice.getValue()
                        viewModelTrialPriceGetValue = viewModelTrialPrice.getValue();
                    }

                    // Like the monthly text, the trial text is formatted even when the price value
                    // is null.
                    viewModelTrialPriceXyzJavaLangString = trialText.getResources().getString(R.string._7_day_free_trial_xyzyear_after_trial_ends, viewModelTrialPriceGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearlyPrice
                        viewModelYearlyPrice = viewModel.getYearlyPrice();
                    }
                    // Slot 2 ties this LiveData to case 2 and bit 0x4. The yearly price goes to
                    // its button as is, with no format string.
                    updateLiveDataRegistration(2, viewModelYearlyPrice);

                    if (viewModelYearlyPrice != null) {
                        // read viewModel.yearlyPrice.getValue()
                        viewModelYearlyPriceGetValue = viewModelYearlyPrice.getValue();
                    }
            }
        }
        // Listeners are attached only on full invalidation. They remain correct afterwards because
        // they call back into this binding instead of holding the view model.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeButton.setOnClickListener(mCallback11);
            this.monthlyButton.setOnClickListener(mCallback10);
            this.yearlyButton.setOnClickListener(mCallback9);
        }
        // Each view is written under the same mask that guarded the computation of its value, so a
        // text is set only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trialText, viewModelTrialPriceXyzJavaLangString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyButton, viewModelMonthlyPriceGetValueJavaLangStringXyz);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearlyButton, viewModelYearlyPriceGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The current fields are read at tap time, so a view model or tracking source set after
        // binding is still used. trackingSource is passed on unchanged, null included.
        com.cynolor.foundationkit.tracking.PurchaseTrackable trackingSource = this.trackingSource;
        app.subscribe.ProViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // The listener's id selects the action. An id with no case does nothing, and with a null
        // view model every case is skipped, so taps before setViewModel have no effect.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onYearlyTrialSelected(trackingSource);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMonthlySelected(trackingSource);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSkip(trackingSource);
                }
                break;
            }
        }
    }
}
