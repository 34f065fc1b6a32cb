/*
 * Binds the password-reset layout, where only the included toolbar has bindings of its own. The
 * constructor fills a six-slot array from the inflated tree: the root at 0, the toolbar at 1 and
 * id-matched views at 2 to 5. It passes those slots to the base class in its parameter order and
 * requests the first pass. dirtyFlags, changed only under this binding's monitor, is the single
 * record of pending work; each pass clears it and runs the toolbar.
 */
package app.accounts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.strings.BindingConstants;
import com.cynolor.keyboard.KeyboardViewIds;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 marks the binding as pending until invalidateAll in the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout boundView0;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(KeyboardViewIds.main_linearlayout, 2);
        viewsWithIds.put(KeyboardViewIds.login_fields_linearlayout, 3);
        // These slot numbers must agree with the indices cast in the private constructor, for
        // example the email field at 4 and the button at 5.
        viewsWithIds.put(KeyboardViewIds.email_address_edittext, 4);
        viewsWithIds.put(KeyboardViewIds.reset_password_button, 5);
    }

    public ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 sizes the array to cover the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, the toolbar, matching the onFieldChange switch.
        super(bindingComponent, root, 1
                , (EditText) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (LoadingButton) bindings[5]
                , (com.cynolor.appkit.binding.ToolbarBinding) bindings[1]
                );
        this.boundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping has placed it in slot 0.
        this.boundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the toolbar makes this binding pending too, since the toolbar runs
        // inside its pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 only marks the binding as pending; executeBindings does not look at individual
            // bits.
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner so its LiveData observers stop and start with
        // this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((com.cynolor.appkit.binding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(com.cynolor.appkit.binding.ToolbarBinding ToolbarViewModel, int fieldId) {
        // A rebind is requested, by returning true, only for the catch-all id; the change is
        // recorded as bit 0x1.
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every flag and executing the toolbar is the entire pass, because the layout
            // has no expressions of its own.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
