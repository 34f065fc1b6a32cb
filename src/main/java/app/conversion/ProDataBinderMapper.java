/*
 * Maps layout resource ids to their generated binding classes for the data binding framework. A
 * static table turns each of five layout ids into a key from 1 to 5. getDataBinder looks up that
 * key, checks the root view's tag against the expected layout tag and builds the matching binding.
 * Layouts missing from the table get null. collectDependencies lists two further mappers, the base
 * adapters library and the toolbar kit, to be used alongside this one.
 */
package app.conversion;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LoadingFragmentBinding;
import app.databinding.ProcessingProgressBindingImpl;
import app.databinding.ProcessingUpgradeBindingImpl;
import app.databinding.RestorePurchaseBindingImpl;
import app.databinding.SingleFrameBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class ProDataBinderMapper extends DataBinderMapper {
    /**
     * Keys start at 1 because SparseIntArray.get returns 0 for an id that is not present, and the
     * lookups treat 0 as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.activity_pro, 1);
        layoutIds.put(R.layout.activity_restore_purchase, 2);
        layoutIds.put(R.layout.activity_subscribe_blue_progress_background, 3);
        layoutIds.put(R.layout.activity_subscribe_translucent_background, 4);
        layoutIds.put(R.layout.activity_subscribe_white_background, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynolor.appkit.ToolbarDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, an id that is not in the table gives 0, skips the switch and ends at return
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose root has no tag is treated as an error and throws, instead of
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // Each case accepts only its own exact tag string; any other tag throws
                    // IllegalArgumentException naming the layout and the tag received.
                    if ("layout/activity_pro_0".equals(tag)) {
                        return new LoadingFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pro is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_restore_purchase_0".equals(tag)) {
                        return new RestorePurchaseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_restore_purchase is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_subscribe_blue_progress_background_0".equals(tag)) {
                        return new ProcessingUpgradeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscribe_blue_progress_background is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_subscribe_translucent_background_0".equals(tag)) {
                        return new SingleFrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscribe_translucent_background is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_subscribe_white_background_0".equals(tag)) {
                        return new ProcessingProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscribe_white_background is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root variant: for a mapped layout it only checks that the first view has a tag,
        // and each path either returns null or throws.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
