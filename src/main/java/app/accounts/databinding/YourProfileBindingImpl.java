/*
 * Binds the profile screen layout. The static tables assign eight view slots; the public
 * constructor collects the views into an array by those slots, and the private one hands them to
 * ProfileBindingBase. One dirty-flag word, guarded by the instance lock, records pending work:
 * invalidateAll sets it, onFieldChange marks toolbar changes, and executeBindings clears it before
 * rebinding the included toolbar. The toolbar binding is driven alongside this one, with
 * invalidation, pending checks and the lifecycle owner all forwarded to it.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynolor.appkit.binding.ToolbarBinding;

import app.accounts.BR;
import app.accounts.R;

public class YourProfileBindingImpl extends ProfileBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Eight slots: root at 0, toolbar at 1, then 2 to 7 from viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // Under the root (slot 0), the include tagged "toolbar" is bound with the shared toolbar
        // layout and stored at slot 1, so bindings[1] is a ToolbarBinding rather than a plain
        // view.
        includedLayouts.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {1},
                new int[] {com.cynolor.appkit.R.layout.toolbar});
        // Views with these ids are found by id and stored at the given slot; for example the name
        // field lands in bindings[6] and the email field in bindings[7].
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.main_scrollview, 2);
        viewIdMap.put(R.id.main_linearlayout, 3);
        viewIdMap.put(R.id.avatar_imageview, 4);
        viewIdMap.put(R.id.change_avatar_textview, 5);
        viewIdMap.put(R.id.name_edittext, 6);
        viewIdMap.put(R.id.email_edittext, 7);
    }

    private final FrameLayout root;
    /**
     * All bits set at start, so the binding is pending until the first clear.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the view tree once and returns the eight-element array that the private
     * constructor casts from.
     */
    public YourProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private YourProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the toolbar that onFieldChange watches.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (com.cynolor.appkit.binding.ToolbarBinding) bindings[1]
            );
        // Slot 0 is the root FrameLayout, kept so its mapping tag can be cleared.
        this.root = (FrameLayout) bindings[0];
        // Drops the tag that was used while mapping views.
        this.root.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Must run after super assigns toolbar, which it uses.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the reset bit is 0x4; 0x1 still means a toolbar change.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags are locked; the toolbar check happens outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags clear, this binding reports pending work while the toolbar still
        // has some.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observers inside the toolbar binding follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        // Any other local field id is ignored.
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Other field ids return false and do not touch the flags.
        if (fieldId == BR.toolbar) {
            synchronized(this) {
                    // Returning true afterwards lets the binding runtime schedule a rebind for
                    // this change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroed before executing, so changes that arrive during execution stay marked.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout has no expressions of its own to
        // evaluate.
        executeBindingsOn(toolbar);
    }
}
