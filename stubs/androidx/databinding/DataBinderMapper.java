// Stand-in for databinding-runtime's DataBinderMapper (not served here): the members the app's mappers implement.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * The runtime's DataBinderMapper also declares getLayoutId and convertBrIdToString; this stub does
 * not.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The mappers of the modules this one depends on; MergedDataBinderMapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
