/*
 * Binds the tutorial chat screen to a TutorialViewModel. The hint shows the description and stays
 * visible until the step reaches DONE, and the message box mirrors the view model's input in both
 * directions. Setters and LiveData change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and updates only the views whose
 * inputs changed. The bits are 0x1 step, 0x2 description, 0x4 input, 0x8 view model replaced and
 * 0x10 full invalidation.
 */
package com.cynolor.keyboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboard.ui.tutorial.TutorialStep;
import com.cynolor.keyboard.ui.tutorial.TutorialViewModel;
import com.cynolor.keyboard.visibility.VisibilityKt;

public class ChatBindingImpl extends ChatBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view IDs to slots 3 to 10 of the bindings array. Slots 0 to 2 (root, message input,
     * hint) are not listed here, and the constructor clears the tags of exactly those three views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces it with 0x10.
     */
    private long dirtyFlags = -1;
    /**
     * Carries changes from the view back to the model: on each text change it copies the EditText
     * text into the view model's input LiveData. It does nothing while no view model or no input
     * LiveData is set.
     */
    private InverseBindingListener messageWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String inputMessageState = TextViewBindingAdapter.getTextString(messageInput);


            TutorialViewModel viewModel = ChatBindingImpl.this.viewModel;
            if((viewModel != null)){

                MutableLiveData<String> inputState = viewModel.getInput();
                if((inputState != null)){
                    inputState.setValue(inputMessageState);

                }
            }
        }
    };

    static {
        // These slot numbers are the indexes the constructor casts from, so changing one needs the
        // matching cast changed too.
        viewsWithIds.put(R.id.toolbar, 3);
    viewsWithIds.put(R.id.divider3, 4);
    viewsWithIds.put(R.id.linearLayout, 5);
    viewsWithIds.put(R.id.icon_add, 6);
    viewsWithIds.put(R.id.icon_camera, 7);
    viewsWithIds.put(R.id.chat_avatar, 8);
    viewsWithIds.put(R.id.chat_message, 9);
    viewsWithIds.put(R.id.chat_top_text, 10);
}

    public ChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 11 slots: 0 is the root, 1 the message input, 2 the hint, and 3 to 10 the views
        // listed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }


    private ChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots registered in executeBindings (step, description,
        // input). The argument order must follow ChatBaseBinding's constructor parameter by
        // parameter.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageInput.setTag(null);
        this.chatMessageHint.setTag(null);
        // Tagging the root lets this binding be looked up again from its root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, which is also the pass
        // that attaches the text watcher.
        invalidateAll();

    }

    /**
     * Bit 0x8 falls inside all three masks in executeBindings. The next pass therefore re-reads
     * step, description and input from the new model and moves the LiveData observers onto it.
     */
    @Override
    public void setViewModel(TutorialViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TutorialViewModel viewModel1 = viewModel;
        java.lang.String vmInputViewModelMessage = null;
        java.lang.String vmMessageViewModelMessage = null;
        boolean vmStateViewModelStep = false;

        // 0x1f is any of the five bits, so nothing is read from the model when no bit is set.
        long dirtyFlagsStateMessage = dirtyFlags & 0x1fL;
        if (dirtyFlagsStateMessage != 0) {


                // Each mask is one LiveData bit plus 0x8 and 0x10; for example 0x19 = 0x1 | 0x8 |
                // 0x10. A new model or a full invalidation refreshes every value, while a single
                // LiveData change refreshes only its own view. For example, flags 0x4 pass only
                // the 0x1c mask.
                long dirtyFlagsStateViewModelState = dirtyFlags & 0x19;
                long dirtyFlagsStateViewModelMessage = dirtyFlags & 0x1a;
                long dirtyFlagsStateViewModelHint = dirtyFlags & 0x1c;

                if (dirtyFlagsStateViewModelState != 0) {


                    LiveData<TutorialStep> viewModelState = null;
                    TutorialStep vmStateViewModelStepValue = null;

                    if (viewModel1 != null) {
                        viewModelState = viewModel1.getStep();
                    }
                    // Slot 0 observes the step LiveData, or drops the old observer when it is
                    // null; its changes come back through onFieldChange with id 0.
                    updateLiveDataRegistration(0, viewModelState);

                    // With no view model or no step value the result is null, which is not DONE,
                    // so the hint stays visible.
                    vmStateViewModelStepValue = viewModelState != null ? viewModelState.getValue() : null;
                    // The description stays visible until the tutorial is done
                    vmStateViewModelStep = vmStateViewModelStepValue != TutorialStep.DONE;
                }
                if (dirtyFlagsStateViewModelMessage != 0) {
                    LiveData<java.lang.String> viewModelMessage = null;
                    if (viewModel1 != null) {
                        viewModelMessage = viewModel1.getDescription();
                    }
                    // Slot 1 observes the description; its changes set bit 0x2.
                    updateLiveDataRegistration(1, viewModelMessage);

                    if (viewModelMessage != null) {
                        vmMessageViewModelMessage = viewModelMessage.getValue();
                    }

                }
                if (dirtyFlagsStateViewModelHint != 0) {
                    LiveData<java.lang.String> viewModelInput = null;
                    if (viewModel1 != null) {
                        viewModelInput = viewModel1.getInput();
                    }
                    // Slot 2 observes the input; its changes set bit 0x4.
                    updateLiveDataRegistration(2, viewModelInput);

                    if (viewModelInput != null) {
                        vmInputViewModelMessage = viewModelInput.getValue();
                    }

                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.messageInput, vmInputViewModelMessage);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher is attached only on a full invalidation (0x10), not on every rebind.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, messageWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.chatMessageHint, vmMessageViewModelMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            VisibilityKt.setVisible(this.chatMessageHint, vmStateViewModelStep);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 on its own already satisfies every mask.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is step, 1 is
        // description, 2 is input. Returning true makes the base class schedule a rebind, while
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MutableLiveData<TutorialStep>) object, fieldId);
            case 1 :
                return onChangeViewModelHint((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<TutorialStep> ViewModelState, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the binding dirty; any
        // other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelHint(MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelMessage(MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
}
