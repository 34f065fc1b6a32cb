/*
 * Wires four social image buttons to a UrlOpener: each tap loads a link string from resources and
 * passes it to openUrl. Nothing is observed and no text is bound, so executeBindings only attaches
 * the click listeners, and only on a pass after invalidateAll. Setting the view model marks a
 * dirty bit that no branch reads. The view model is read at tap time, so taps before it is set are
 * ignored.
 */
package com.cynolor.keyboard.binding;

import android.view.View;

import com.cynolor.keyboard.translator.android.R;

public class SocialLinksBinding extends SocialLinksBindingBase
                implements com.cynolor.keyboard.ui.listener.PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no view is located by id: all five slots, the root and the four buttons, are
        // filled without this table.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 for the view model, 0x2 for full invalidation. Starting at -1 sets both, so the
     * first executeBindings attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;
    // click listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public SocialLinksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root LinearLayout at 0 and the four buttons at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SocialLinksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 0 observed fields is why onFieldChange can always return false. The casts follow the
        // base constructor's alphabetical parameters, so the slots appear as 1, 3, 4, 2; swapping
        // them would attach listeners to the wrong buttons.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.facebookButton.setTag(null);
        this.instagramButton.setTag(null);
        this.linkedinButton.setTag(null);
        this.twitterButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 1);
        // Ids select the case in onItemClick: 1 facebook, 2 twitter, 3 instagram,
        // 4 linkedin.
        mCallback2 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 2);
        mCallback3 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 3);
        mCallback4 = new com.cynolor.keyboard.ui.listener.PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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

    @Override
    public void setViewModel(com.cynolor.keyboard.ui.settings.UrlOpener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never checks 0x1, so this rebind changes no view; the new value is
            // used on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so bits set meanwhile schedule a new
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners need attaching only once, since they call back into this binding and read the
        // view model at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.facebookButton.setOnClickListener(mCallback1);
            this.instagramButton.setOnClickListener(mCallback3);
            this.linkedinButton.setOnClickListener(mCallback4);
            this.twitterButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.cynolor.keyboard.ui.settings.UrlOpener viewModel = this.viewModel;



        // Example: a tap on twitterButton fires the listener built with id 2 and reaches case 2.
        // That case loads the link string through that button's resources and hands it to openUrl.
        // An unknown id or a null view model does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.openUrl(this.facebookButton.getResources().getString(R.string.link_itranslate_facebook));
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.openUrl(this.twitterButton.getResources().getString(R.string.link_itranslate_twitter));
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.openUrl(this.instagramButton.getResources().getString(R.string.link_itranslate_instagram));
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.openUrl(this.linkedinButton.getResources().getString(R.string.link_itranslate_linkedin));
                }
                break;
            }
        }
    }
}
