/*
 * Holds the views of the login layout for data binding. A subclass maps the inflated layout into
 * view slots and passes them to the constructor. The constructor keeps the two edit texts, the
 * legal text, the sign-in LoadingButton and the included toolbar binding as public final fields
 * for callers to read.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.binding.ToolbarBinding;

public abstract class LoginBindingBase extends ViewDataBinding {

    public final EditText emailAddressEdittext;

    public final TextView legalDescriptionTextview;

    public final EditText passwordEdittext;

    public final LoadingButton signInButton;

    public final ToolbarBinding toolbar;

    protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImageView
        , EditText emailAddressEditText
        , TextView legalDescriptionTextView
        , LinearLayout loginFieldsLinearLayout
        , LinearLayout loginLinearLayout
        , EditText passwordEditText
        , LoadingButton signInButton
        , LinearLayout signInLinearLayout
        , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailAddressEdittext = emailAddressEditText;
        this.legalDescriptionTextview = legalDescriptionTextView;
        this.passwordEdittext = passwordEditText;
        this.signInButton = signInButton;
        this.toolbar = toolbar;
        // Registers this binding as the container of the included toolbar binding; it passes the
        // field just assigned, so it stays below that assignment.
        setContainedBinding(this.toolbar);
    }

}
