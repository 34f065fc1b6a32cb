/*
 * Binds the restore-purchase layout, whose only bound part is the included toolbar. Construction
 * maps the inflated tree into a seventeen-slot array: the root frame at 0, the toolbar at 1 and
 * id-matched views at 2 to 16. It passes those slots to the base constructor in parameter order,
 * which differs from slot order. dirtyFlags is touched only inside synchronized blocks on this
 * binding and marks pending work; invalidateAll and toolbar notifications set it, and each pass
 * clears it and executes the toolbar's bindings.
 */
package app.accounts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.strings.BindingConstants;
import com.cynolor.keyboard.KeyboardViewIds;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.cynolor.appkit.R;

public class RestorePurchaseBindingImpl extends RestorePurchaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;
    private final FrameLayout boundView0;

    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(KeyboardViewIds.main_scrollview, 2);
        viewsWithIds.put(KeyboardViewIds.main_linearlayout, 3);
        viewsWithIds.put(KeyboardViewIds.restore_purchase_cardview, 4);
        viewsWithIds.put(KeyboardViewIds.restore_purchase_linearlayout, 5);
        viewsWithIds.put(KeyboardViewIds.purchased_pro_this_app_textview, 6);
        viewsWithIds.put(KeyboardViewIds.restore_purchase_button, 7);
        viewsWithIds.put(KeyboardViewIds.purchase_restriction_textview, 8);
        viewsWithIds.put(KeyboardViewIds.pro_another_app_cardview, 9);
        viewsWithIds.put(KeyboardViewIds.pro_another_app_linearlayout, 10);
        viewsWithIds.put(KeyboardViewIds.pro_another_app_textview, 11);
        viewsWithIds.put(KeyboardViewIds.restore_instructions_textview, 12);
        // The account card, layout, text and button ids fill slots 13 to 16; the base constructor
        // takes the button and card first, so slots 16 and 13 lead the argument list.
        viewsWithIds.put(KeyboardViewIds.itranslate_account_cardview, 13);
        viewsWithIds.put(KeyboardViewIds.itranslate_account_linearlayout, 14);
        viewsWithIds.put(KeyboardViewIds.itranslate_account_textview, 15);
        viewsWithIds.put(KeyboardViewIds.itranslate_account_button, 16);
    }

    public RestorePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 sizes the array to cover slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private RestorePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter list, not slot order; for example, the
        // restore button comes from slot 7 but is the thirteenth view argument.
        super(bindingComponent, root, 1
                , (LoadingButton) bindings[16]
                , (CardView) bindings[13]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[3]
                , (ScrollView) bindings[2]
                , (CardView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (LoadingButton) bindings[7]
                , (CardView) bindings[4]
                , (LinearLayout) bindings[5]
                , (com.cynolor.appkit.binding.ToolbarBinding) bindings[1]
                );
        this.boundView0 = (FrameLayout) bindings[0];
        // Removes the root's layout tag after mapping has used it.
        this.boundView0.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Requests the first pass, which runs the toolbar's initial bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar also makes this binding pending, since its bindings run inside this
        // pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a pass is pending; 0x2 is simply the bit this method uses.
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner to the toolbar so its LiveData observation follows this screen's
        // lifecycle.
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
        // Only the catch-all id records a change, as bit 0x1, and returns true to request a
        // rebind.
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
            // The layout has no expressions of its own, so the pass is just clearing flags and
            // executing the toolbar.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
