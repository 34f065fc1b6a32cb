/*
 * Binds the create-account layout, whose only dynamic part is the included toolbar. Construction
 * walks the inflated view tree once with mapBindings and fills a nine-slot array: the root at 0,
 * the toolbar at 1 and id-matched views at 2 to 8. It then hands those slots to the base class. A
 * single dirty-flag long, changed only while synchronized on this binding, records pending work;
 * invalidateAll and toolbar notifications set it, and executeBindings clears it and forwards
 * execution to the toolbar.
 */
package app.accounts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.strings.BindingConstants;
import com.cynolor.keyboard.KeyboardViewIds;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.R;

public class CreateAccountBindingImpl extends CreateAccountBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1, with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout boundView0;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; these slot numbers must match the
        // indices cast in the private constructor below.
        viewsWithIds.put(KeyboardViewIds.create_account_linearlayout, 2);
        viewsWithIds.put(KeyboardViewIds.name_edittext, 3);
        viewsWithIds.put(KeyboardViewIds.email_edittext, 4);
        viewsWithIds.put(KeyboardViewIds.password_edittext, 5);
        viewsWithIds.put(KeyboardViewIds.password_requirements_textview, 6);
        viewsWithIds.put(KeyboardViewIds.create_account_button, 7);
        viewsWithIds.put(KeyboardViewIds.legal_description_textview, 8);
    }

    public CreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 sizes the array that mapBindings returns and must cover the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private CreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; field 0 is the toolbar, dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (LoadingButton) bindings[7]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[4]
                , (TextView) bindings[8]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (com.cynolor.appkit.binding.ToolbarBinding) bindings[1]
                );
        this.boundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root, now that the view sits
        // in its slot.
        this.boundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
        // The toolbar's own pending work counts too, because it is executed as part of this
        // binding's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 only marks the binding as pending; executeBindings never tests individual bits,
            // it just clears them along with the toolbar bit 0x1.
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's LiveData observers follow the same lifecycle as this
        // binding.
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
        // Only the catch-all field id marks the binding dirty; a notification for a specific
        // property returns false and schedules nothing.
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
            // Nothing in this layout has expressions of its own, so clearing the flags and running
            // the toolbar's pending bindings is the whole pass.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
