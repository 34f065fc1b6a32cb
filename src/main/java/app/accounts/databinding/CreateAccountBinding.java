/*
 * Exposes typed references to the views of a create-account form: a loading button, name, email
 * and password fields, a legal text view and an included toolbar binding. A subclass supplies
 * every view through the protected constructor. Of those arguments, the linear layout and the
 * password-requirements text view are accepted but not stored.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;

abstract public class CreateAccountBinding extends ViewDataBinding {

    public final LoadingButton createAccountButton;
    public final EditText emailEdittext;
    public final TextView legalDescriptionTextview;
    public final EditText nameEdittext;
    public final EditText passwordEdittext;
    public final com.cynolor.appkit.binding.ToolbarBinding toolbar;

    /**
     * Arguments arrive in the order the subclass passes them, so adding or moving a view means
     * changing both signatures together.
     */
    protected CreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingButton createAccountButton, LinearLayout createAccountLinearLayout, EditText emailEditText, TextView legalDescriptionTextView, EditText nameEditText, EditText passwordEditText, TextView passwordRequirementsTextView, com.cynolor.appkit.binding.ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createAccountButton = createAccountButton;
        this.emailEdittext = emailEditText;
        this.legalDescriptionTextview = legalDescriptionTextView;
        this.nameEdittext = nameEditText;
        this.passwordEdittext = passwordEditText;
        this.toolbar = toolbar;
        // Ties the included toolbar binding to this one, so the toolbar's rebind requests are
        // handled through this parent binding.
        setContainedBinding(this.toolbar);
    }
}
