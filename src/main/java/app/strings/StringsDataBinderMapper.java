/*
 * Creates the binding object for an account-screen layout. getDataBinder turns a layout id into
 * its layout name, checks the root view's tag against that name, and builds the matching binding
 * class. For a layout id it does not know it returns null, leaving that layout to other mappers
 * such as the toolbar one from collectDependencies.
 */
package app.strings;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accounts.R;
import app.accounts.databinding.CreateAccountBindingImpl;
import app.accounts.databinding.LoginBindingImpl;
import app.accounts.databinding.ProfileBindingImpl;
import app.accounts.databinding.YourProfileBindingImpl;
import app.accounts.databinding.ResetPasswordBindingImpl;
import app.accounts.databinding.RestorePurchaseBindingImpl;
import app.accounts.databinding.SignUpBindingImpl;

import com.cynolor.appkit.ToolbarDataBinderMapper;

import java.util.Collections;
import java.util.List;

/**
 * Binds the account screens' layouts (the bindings in app.accounts.databinding); the toolbar they
 * include comes from ToolbarDataBinderMapper, listed as a dependency.
 */
public class StringsDataBinderMapper extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new single-item list with a new mapper on every call.
        return Collections.singletonList(new ToolbarDataBinderMapper());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Handles a single root view only. A null array or several root views returns null instead
        // of a binding.
        return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Turns the id into the layout name used both for the tag check and for picking the class;
        // any other id ends in null.
        String name = layoutId == R.layout.activity_sign_in ? "activity_sign_in"
                : layoutId == R.layout.activity_create_account ? "activity_create_account"
                : layoutId == R.layout.activity_no_account ? "activity_no_account"
                : layoutId == R.layout.activity_restore_purchase_with_accounts ? "activity_restore_purchase_with_accounts"
                : layoutId == R.layout.activity_your_profile ? "activity_your_profile"
                : layoutId == R.layout.activity_account ? "activity_account"
                : layoutId == R.layout.activity_forgot_password ? "activity_forgot_password" : null;
        if (name == null) {
            return null;
        }
        // A layout prepared for data binding tags its root, for example
        // "layout/activity_sign_in_0".
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A tag for a different layout means the view does not match the id, so this throws
        // instead of binding the wrong views.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Layout names and class names do not line up: activity_no_account gets SignUpBindingImpl
        // and activity_account gets ProfileBindingImpl, so this switch is the only place that
        // pairs them.
        switch (name) {
            case "activity_sign_in": return new LoginBindingImpl(component, view);
            case "activity_create_account": return new CreateAccountBindingImpl(component, view);
            case "activity_no_account": return new SignUpBindingImpl(component, view);
            case "activity_restore_purchase_with_accounts": return new RestorePurchaseBindingImpl(component, view);
            case "activity_your_profile": return new YourProfileBindingImpl(component, view);
            case "activity_account": return new ProfileBindingImpl(component, view);
            // Reached only for "activity_forgot_password", because every other known name has its
            // own case and unknown ids returned earlier.
            default: return new ResetPasswordBindingImpl(component, view);
        }
    }
}
