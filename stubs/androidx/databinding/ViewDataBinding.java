// Stand-in for databinding-runtime's ViewDataBinding (not served here): the members the app's binding classes call,
// working as the real runtime does. mapBindings finds views by their tags ("layout/<name>_0" on the root,
// "binding_N") and ids and binds included layouts; LiveData is observed with the lifecycle owner and a change
// rebinds; rebinds are posted to the creating thread's looper and run once the root is attached and the owner started.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.R;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            getBinding(v).mRebindRunnable.run();
            v.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.myLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // Binds when the root is attached again.
                mRoot.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                mRoot.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                return;
            }
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private DefaultLifecycleObserver mOnStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData in the layout is observed only while an owner is set; bindings wait until it is started. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(LifecycleOwner owner) {
                        executePendingBindings();
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // onStart binds
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** An included layout's binding rebinds through the binding that includes it. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View v) {
        return v == null ? null : (ViewDataBinding) v.getTag(R.id.dataBinding);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Observes the LiveData as local field localFieldId (null stops observing); true if the field changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            LiveDataListener listener = mLocalFieldObservers[localFieldId];
            if (observable == null) {
                return listener != null && listener.setTarget(null);
            }
            if (listener == null) {
                listener = new LiveDataListener(localFieldId);
                mLocalFieldObservers[localFieldId] = listener;
                listener.setLifecycleOwner(mLifecycleOwner);
            } else if (listener.target == observable) {
                return false;
            }
            listener.setTarget(observable);
            return true;
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            return; // the value read while registering is already bound
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private class LiveDataListener implements Observer<Object> {
        private final int localFieldId;
        private LiveData<?> target;
        private LifecycleOwner owner;

        LiveDataListener(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        boolean setTarget(LiveData<?> newTarget) {
            LiveData<?> old = target;
            if (old != null) {
                old.removeObserver(this);
            }
            target = newTarget;
            if (newTarget != null && owner != null) {
                newTarget.observe(owner, this);
            }
            return old != null;
        }

        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (target != null) {
                target.removeObserver(this);
                if (newOwner != null) {
                    target.observe(newOwner, this);
                }
            }
            owner = newOwner;
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0); // 0 = BR._all
        }
    }

    /** Which layouts are included under which bound views, and where their bindings go. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && underscoreIndex + 1 < tag.length()
                    && TextUtils.isDigitsOnly(tag.substring(underscoreIndex + 1))) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
            indexInIncludes = includes == null ? -1 : tagIndex;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            int index = id > 0 && viewsWithIds != null ? viewsWithIds.get(id, -1) : -1;
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        String[] included = indexInIncludes >= 0 ? includes.layouts[indexInIncludes] : null;
        int minInclude = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            boolean isInclude = false;
            if (included != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    String layoutName = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    for (int j = minInclude; j < included.length && !isInclude; j++) {
                        if (layoutName.equals(included[j])) {
                            isInclude = true;
                            minInclude = j + 1;
                            bindings[includes.indexes[indexInIncludes][j]] =
                                    DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[indexInIncludes][j]);
                        }
                    }
                }
            }
            if (!isInclude) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }
}
