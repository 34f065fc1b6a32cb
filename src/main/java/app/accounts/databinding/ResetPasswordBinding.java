/*
 * Exposes typed references to a password-reset screen's email field, loading button and included
 * toolbar binding. The constructor accepts two linear layouts as well but does not store them.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;

abstract public class ResetPasswordBinding extends ViewDataBinding {

    public final EditText emailAddressEditText;
    public final LoadingButton resetPasswordButton;
    public final com.cynolor.appkit.binding.ToolbarBinding toolbar;

    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText emailAddressEditText, LinearLayout loginFieldsLinearLayout, LinearLayout mainLinearLayout, LoadingButton resetPasswordButton, com.cynolor.appkit.binding.ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailAddressEditText = emailAddressEditText;
        this.resetPasswordButton = resetPasswordButton;
        this.toolbar = toolbar;
        // Links the included toolbar binding to this one as its parent.
        setContainedBinding(this.toolbar);
    }
}
