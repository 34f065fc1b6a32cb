/*
 * Keeps a profile screen in step with an AccountViewModel by observing five sources: the toolbar
 * binding and four LiveData values from the model. Those four are manage-subscriptions visibility,
 * subtitle text, pro status and greeting. Each source owns a bit in dirtyFlags; change callbacks
 * and setViewModel set bits, and executeBindings takes and clears them in one synchronized step.
 * It then re-reads only the LiveData whose bits are set, re-registers observers for them and
 * writes just the affected views. Every access to dirtyFlags holds this binding's monitor, so flag
 * updates and the swap in executeBindings never interleave.
 */
package app.accounts.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.strings.BindingConstants;
import com.cynolor.keyboard.KeyboardViewIds;
import app.account.viewmodel.AccountViewModel;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.R;

public class ProfileBindingImpl extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 64 (0x40).
     */
    private long dirtyFlags = -1;
    /**
     * Created on the first pass that has a view model and reused afterwards; later passes only
     * replace the model it forwards to.
     */
    private ManageSubscriptionsClickManageSubscriptionsClickListener manageSubscriptionsListener;
    private final FrameLayout boundView0;

    static {
        includes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 5 is the included toolbar. Slots 1 to 4 hold views found through their layout tags
        // rather than by id, so they are absent from viewsWithIds.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{5}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(KeyboardViewIds.main_scrollview, 6);
        viewsWithIds.put(KeyboardViewIds.main_linearlayout, 7);
        viewsWithIds.put(KeyboardViewIds.top_spacing_view, 8);
        viewsWithIds.put(KeyboardViewIds.avatar_framelayout, 9);
        viewsWithIds.put(KeyboardViewIds.avatar_imageview, 10);
        viewsWithIds.put(KeyboardViewIds.profile_cardview, 11);
        viewsWithIds.put(KeyboardViewIds.profile_linearlayout, 12);
        viewsWithIds.put(KeyboardViewIds.your_profile_linearlayout, 13);
        viewsWithIds.put(KeyboardViewIds.your_profile_imageview, 14);
        viewsWithIds.put(KeyboardViewIds.your_profile_textview, 15);
        viewsWithIds.put(KeyboardViewIds.manage_subscriptions_imageview, 16);
        viewsWithIds.put(KeyboardViewIds.manage_subscriptions_textview, 17);
        viewsWithIds.put(KeyboardViewIds.logout_button, 18);
    }

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 sizes the array to cover slots 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: 0 the manage-subscriptions LiveData, 1 the toolbar, 2 subtitle, 3 pro
        // status and 4 greeting. These ids must agree with the onFieldChange switch and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[9]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (LoadingButton) bindings[18]
                , (LinearLayout) bindings[7]
                , (ScrollView) bindings[6]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[17]
                , (CardView) bindings[11]
                , (LinearLayout) bindings[12]
                , (com.cynolor.appkit.binding.ToolbarBinding) bindings[5]
                , (View) bindings[8]
                , (TextView) bindings[3]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[15]
                );
        // Clears the layout tags on the four bound views and the root frame once mapBindings has
        // used them to fill their slots.
        this.nameTextView.setTag(null);
        this.proBadgeImageView.setTag(null);
        this.manageSubscriptionsLayout.setTag(null);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.subtitleTextView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty and requests the first pass, so the views show the initial,
        // model-less state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since this binding's pass executes it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in every mask executeBindings tests (0x61, 0x60, 0x64, 0x68, 0x70), so a
            // full invalidation refreshes all five view updates, not just the toolbar.
            dirtyFlags = 64L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's LiveData observers use the same lifecycle as this
        // binding's.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the source, and each handler maps it to its dirty bit; for example,
        // field 2 (subtitle) becomes 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeLoggedInLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarViewModel((com.cynolor.appkit.binding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeSubtitleLiveData((LiveData<Spanned>) object, fieldId);
            case 3 :
                return onChangeProLiveData((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeNameLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(com.cynolor.appkit.binding.ToolbarBinding ToolbarViewModel, int fieldId) {
        // A toolbar change sets only 0x2, which lies outside 0x7d, so the next pass skips every
        // model read and just runs the toolbar's bindings.
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoggedInLiveData(LiveData<Boolean> LoggedInLiveData, int fieldId) {
        // Only the catch-all field id counts as a change here and in the handlers below; any other
        // id returns false, so no rebind is requested.
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProLiveData(LiveData<Boolean> ProLiveData, int fieldId) {
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleLiveData(LiveData<Spanned> SubtitleLiveData, int fieldId) {
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameLiveData(LiveData<String> NameLiveData, int fieldId) {
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AccountViewModel ViewModel) {
        // A null model is accepted; the next pass then unregisters all four LiveData observers and
        // shows empty text with the row and badge hidden.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 belongs to every inner mask, so a new model makes the next pass re-read and
            // re-register all four LiveData sources.
            dirtyFlags |= 0x20L;
        }
        // Notifies property listeners of this binding that viewModel changed, then asks for a
        // rebind.
        notifyPropertyChanged(BindingConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically; any bit set after this block belongs to the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once so the whole pass works against a single model, even if
        // setViewModel runs meanwhile.
        AccountViewModel viewModel = this.viewModel;
        int viewModelGetManageSubscriptionsVisibleViewVISIBLEViewGONE;
        ManageSubscriptionsClickManageSubscriptionsClickListener viewModelManageSubscriptionsClickAndroidViewViewOnClickListenerNull;
        String nameLiveDataGet;
        Spanned subtitleLiveDataGet;
        int proLiveDataViewVISIBLEViewGONE;

        // Dirty bits: 0x1 logged in, 0x2 toolbar, 0x4 subtitle, 0x8 pro, 0x10 name, 0x20 view model.
        if ((dirtyFlags & 0x7dL) != 0) {
            // GONE is the default and turns into VISIBLE only when the pro LiveData reports true.
            proLiveDataViewVISIBLEViewGONE = View.GONE;
            // Example: after setViewModel alone the flags are 0x20, and 0x20 & 0x61 is nonzero, so
            // the visibility LiveData is fetched and observed again.
            long loggedInDirtyFlags = dirtyFlags & 0x61L;
            if (loggedInDirtyFlags != 0) {
                LiveData<Boolean> loggedInLiveData = null;
                if (viewModel != null) {
                    loggedInLiveData = viewModel.getManageSubscriptionsVisible();
                }
                // Registers field 0's observer on the current LiveData in place of any earlier
                // one; with null it only stops observing.
                updateLiveDataRegistration(0, loggedInLiveData);
                // safeUnbox turns a missing or null value into false, so the row stays GONE until
                // the LiveData holds true.
                boolean loggedIn = ViewDataBinding.safeUnbox(loggedInLiveData != null ? loggedInLiveData.getValue() : null);
                if (loggedInDirtyFlags != 0) {
                    // Records the boolean outcome as bit 0x100 for true or 0x80 for false.
                    dirtyFlags |= loggedIn ? 0x100L : 0x80L;
                }
                viewModelGetManageSubscriptionsVisibleViewVISIBLEViewGONE = loggedIn ? View.VISIBLE : View.GONE;
            } else {
                // The 0 is a placeholder; the visibility write below is guarded by the same 0x61
                // mask, so this value is never applied.
                viewModelGetManageSubscriptionsVisibleViewVISIBLEViewGONE = 0;
            }

            // The listener is refreshed only for a new model or a full invalidation; without a
            // model the layout's click listener is set to null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                ManageSubscriptionsClickManageSubscriptionsClickListener listener = manageSubscriptionsListener;
                if (listener == null) {
                    listener = new ManageSubscriptionsClickManageSubscriptionsClickListener();
                    manageSubscriptionsListener = listener;
                }
                // setValue returns the listener itself, or null when the model is null.
                viewModelManageSubscriptionsClickAndroidViewViewOnClickListenerNull = listener.setValue(viewModel);
            } else {
                viewModelManageSubscriptionsClickAndroidViewViewOnClickListenerNull = null;
            }

            // 0x64 covers a subtitle change, a new model or a full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Spanned> validUntilText = null;
                if (viewModel != null) {
                    validUntilText = viewModel.getValidUntilText();
                }
                // Field 2 follows the model's current subtitle LiveData; an earlier LiveData from
                // a replaced model stops being observed.
                updateLiveDataRegistration(2, validUntilText);
                if (validUntilText != null) {
                    subtitleLiveDataGet = validUntilText.getValue();
                } else {
                    subtitleLiveDataGet = null;
                }
            } else {
                subtitleLiveDataGet = null;
            }

            long proDirtyFlags = dirtyFlags & 0x68L;
            if (proDirtyFlags != 0) {
                LiveData<Boolean> isPro = null;
                if (viewModel != null) {
                    isPro = viewModel.isPro();
                }
                // Field 3 is re-pointed at the current pro LiveData, or unregistered when there is
                // no model.
                updateLiveDataRegistration(3, isPro);
                boolean viewModelGetIsPro = ViewDataBinding.safeUnbox(isPro != null ? isPro.getValue() : null);
                if (proDirtyFlags != 0) {
                    dirtyFlags |= viewModelGetIsPro ? 0x400L : 0x200L;
                }
                if (viewModelGetIsPro) {
                    proLiveDataViewVISIBLEViewGONE = View.VISIBLE;
                }
            } else {
                // Placeholder again; the badge write is guarded by 0x68, so it is skipped whenever
                // this branch runs.
                proLiveDataViewVISIBLEViewGONE = 0;
            }

            // Worked case: a greeting change sets 0x10. 0x10 & 0x7d is nonzero, but among the
            // inner masks only 0x70 matches, so just the name text is refreshed.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<String> greeting = null;
                if (viewModel != null) {
                    greeting = viewModel.getGreeting();
                }
                updateLiveDataRegistration(4, greeting);
                if (greeting != null) {
                    nameLiveDataGet = greeting.getValue();
                } else {
                    nameLiveDataGet = null;
                }
            } else {
                nameLiveDataGet = null;
            }
        } else {
            // No model-related bit is set (at most the toolbar bit 0x2), so nothing is read and
            // none of the view writes below fire.
            subtitleLiveDataGet = null;
            viewModelGetManageSubscriptionsVisibleViewVISIBLEViewGONE = 0;
            viewModelManageSubscriptionsClickAndroidViewViewOnClickListenerNull = null;
            proLiveDataViewVISIBLEViewGONE = 0;
            nameLiveDataGet = null;
        }
        // Each write repeats the mask of the branch that computed its value, so a view is touched
        // only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, nameLiveDataGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.proBadgeImageView.setVisibility(proLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.manageSubscriptionsLayout.setOnClickListener(viewModelManageSubscriptionsClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.manageSubscriptionsLayout.setVisibility(viewModelGetManageSubscriptionsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTextView, subtitleLiveDataGet);
        }
        // The toolbar's pending bindings run last on every pass, whatever bits were set.
        executeBindingsOn(toolbar);
    }

    /**
     * Adapts a click on the subscriptions row into a call on the stored model, passing the clicked
     * view through.
     */
    public static class ManageSubscriptionsClickManageSubscriptionsClickListener implements android.view.View.OnClickListener{
        private AccountViewModel value;
        public ManageSubscriptionsClickManageSubscriptionsClickListener setValue(AccountViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands back
            // null otherwise and only non-null models are passed in.
            this.value.onManageSubscriptionsClicked(arg0);
        }
    }
}
