/*
 * Binds the login layout. A static table maps each view ID and the included toolbar layout to a
 * slot in a ten-entry array, and the constructor casts those slots into the base fields. A
 * dirty-flag long tracks pending rebinds, and lifecycle, invalidation and pending checks are
 * forwarded to the toolbar binding. executeBindings only clears the flags and runs the toolbar's
 * bindings, since this layout binds no expressions of its own.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.appkit.binding.ToolbarBinding;

import app.accounts.BR;
import app.accounts.R;

public class LoginBindingImpl extends LoginBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Slot 0 is the root view, and the toolbar included in it lands in slot 1; the size 10
        // must match the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {1},
                new int[] {com.cynolor.appkit.R.layout.toolbar});
        viewIdMap = new android.util.SparseIntArray();
        // Slots 2 to 9 must line up with the casts in the private constructor; for example, the
        // email field's ID maps to 6, and bindings[6] becomes the email EditText.
        viewIdMap.put(R.id.sign_in_linearlayout, 2);
        viewIdMap.put(R.id.login_linearlayout, 3);
        viewIdMap.put(R.id.avatar_imageview, 4);
        viewIdMap.put(R.id.login_fields_linearlayout, 5);
        viewIdMap.put(R.id.email_address_edittext, 6);
        viewIdMap.put(R.id.password_edittext, 7);
        viewIdMap.put(R.id.sign_in_button, 8);
        viewIdMap.put(R.id.legal_description_textview, 9);
    }

    private final RelativeLayout root;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the toolbar binding, which onFieldChange sees as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (com.dx.dxloadingbutton.lib.LoadingButton) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cynolor.appkit.binding.ToolbarBinding) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only a change reported for the whole toolbar binding sets bit 0x1; any other field ID
        // leaves the flags untouched and returns false.
        if (fieldId == BR.toolbar) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change arriving during that run
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
