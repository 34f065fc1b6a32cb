package com.cynolor.keyboard.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.keyboard.ui.tutorial.TutorialViewModel;

/**
 * Base for the tutorial chat layout. Only the message, top text, input and hint views are kept; the others
 * are dropped, but their order must match the casts in ChatBindingImpl.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {
    protected TutorialViewModel viewModel;
    public final TextView chatMessage;
    public final TextView chatTopText;
    public final EditText messageInput;
    public final TextView chatMessageHint;

    protected ChatBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView chatAvatar, TextView chatMessage, TextView chatTopText,
            View dividerView, ImageView addIcon,
            ImageView cameraIcon, LinearLayout linearLayout, View toolbarView,
            EditText messageInput, TextView chatMessageHint) {
        super(bindingComponent, root, localFieldCount);
        this.chatMessage = chatMessage;
        this.chatTopText = chatTopText;
        this.messageInput = messageInput;
        this.chatMessageHint = chatMessageHint;
    }

    public TutorialViewModel getViewModel() { return viewModel; }

    /**
     * Set the view model through this method. Writing the field directly marks nothing dirty.
     */
    public abstract void setViewModel(TutorialViewModel viewModel);
}
