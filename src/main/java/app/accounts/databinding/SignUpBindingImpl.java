/*
 * Binds the sign-up layout, which has no expressions, no observed fields and no included layouts.
 * The constructor maps the inflated tree into a thirteen-slot array, with the root ScrollView at 0
 * and twelve id-matched views at 1 to 12. It hands those slots to the base class and schedules one
 * pass. That pass only clears dirtyFlags, so the binding's real work is finding the views once;
 * after it, hasPendingBindings reports false until invalidateAll runs again.
 */
package app.accounts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynolor.keyboard.KeyboardViewIds;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.facebook.login.widget.LoginButton;

public class SignUpBindingImpl extends SignUpBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 leaves the binding pending until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    static {
        // null because this layout includes no other binding layouts, unlike the screens with a
        // toolbar.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(KeyboardViewIds.accounts_close_button, 1);
        viewsWithIds.put(KeyboardViewIds.itranslate_logo_imageview, 2);
        viewsWithIds.put(KeyboardViewIds.sign_up_to_itranslate_textview, 3);
        viewsWithIds.put(KeyboardViewIds.join_millions_of_people_textview, 4);
        viewsWithIds.put(KeyboardViewIds.buttons_container, 5);
        viewsWithIds.put(KeyboardViewIds.facebook_login_button, 6);
        viewsWithIds.put(KeyboardViewIds.facebook_login_loadingbutton, 7);
        viewsWithIds.put(KeyboardViewIds.register_button, 8);
        viewsWithIds.put(KeyboardViewIds.login_button, 9);
        viewsWithIds.put(KeyboardViewIds.skip_this_step_textview, 10);
        viewsWithIds.put(KeyboardViewIds.legal_description_textview, 11);
        viewsWithIds.put(KeyboardViewIds.imageView, 12);
    }

    public SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 sizes the array to cover slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields; onFieldChange therefore has nothing to dispatch and always returns
        // false.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (LoginButton) bindings[6]
                , (LoadingButton) bindings[7]
                , (ImageView) bindings[12]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (Button) bindings[9]
                , (ScrollView) bindings[0]
                , (Button) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                );
        // The root is the ScrollView itself in slot 0, so its layout tag is cleared through the
        // scrollView field rather than a separate root field.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // With no included bindings, the flags are the only source of pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only bit this binding uses; any nonzero value means a pass is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, as there are no views to update from data.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
