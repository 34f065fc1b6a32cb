/*
 * Abstract base for data-binding fragments whose subclasses supply a layout, three tracking
 * objects and setupViews. onCreateView inflates the layout into the auto-cleared binding and ties
 * it to the view lifecycle. onViewCreated then fetches the activity-scoped ProViewModel, runs
 * setupViews, fills an empty intro price text with the injected call-to-action text and reports a
 * screen view. The four @Inject fields are set by Dagger before these callbacks run.
 */
package app.conversion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.subscribe.ProViewModel;

import com.cynolor.appkit.ActionDialog;
import com.cynolor.appkit.AutoClearedValue;
import com.cynolor.appkit.AutoClearedValueKt;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.foundationkit.tracking.DismissTrackable;
import com.cynolor.foundationkit.tracking.ErrorTrackable;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.subscriptionkit.BillingProviderChecker;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import timber.log.Timber;

public abstract class ProBaseFragment<T extends ViewDataBinding> extends dagger.android.support.DaggerFragment {

    @Inject public ViewModelFactory viewModelFactory;
    @Inject public BillingProviderChecker subscriptionManager;
    @Inject public ActionDialog errorResourcesDialog;
    @Inject public CallToAction fallbackString;

    /**
     * Null until onViewCreated runs while an activity is attached; subclasses read it through
     * getProViewModel.
     */
    protected ProViewModel proViewModel;

    /**
     * Backs the binding property and is read and written only through getBinding and setBinding,
     * which pass delegatedProperties[0] as the delegate's property key.
     */
    private final AutoClearedValue autoClearedBinding = AutoClearedValueKt.autoCleared(this);
    static final KProperty[] delegatedProperties;

    // property metadata for the auto-cleared binding delegate
    static {
        // Describes the binding property by name and getter signature so that every access to the
        // delegate uses this same KProperty.
        MutablePropertyReference1Impl bindingProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProBaseFragment.class), "binding", "getBinding()Landroidx/databinding/ViewDataBinding;");
        Reflection.mutableProperty1(bindingProperty);
        delegatedProperties = new KProperty[] { bindingProperty };
    }

    public ProBaseFragment() {
        kotlin.collections.CollectionsKt.emptyList();
    }

    protected final ProViewModel getProViewModel() {
        return proViewModel;
    }

    /**
     * Subclasses supply these three objects, which onViewCreated passes together to
     * trackScreenView.
     */
    public abstract PurchaseTrackable getTrackingEvent();
    public abstract ErrorTrackable getTrackingScreen();
    public abstract DismissTrackable getTrackingUser();

    public abstract void setupViews();
    public abstract void setCompletionCallback(kotlin.jvm.functions.Function0<Unit> callback);

    protected final void setBinding(T t) { autoClearedBinding.setValue(this, delegatedProperties[0], t); }
    /**
     * Unchecked cast of whatever setBinding last stored, which onCreateView inflates from
     * getLayoutId.
     */
    protected final T getBinding() { return (T) autoClearedBinding.getValue(this, delegatedProperties[0]); }

    public abstract int getLayoutId();

    private HashMap viewCache;
    public void clearViewCache() { if(viewCache != null) viewCache.clear(); }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            // Passing false leaves the view detached from container, because the fragment manager
            // adds the returned root itself.
            setBinding(DataBindingUtil.inflate(inflater, getLayoutId(), container, false));
            T binding = getBinding();
            if(binding != null) {
                // Lets LiveData used in layout expressions follow the view's lifecycle rather than
                // the fragment's.
                binding.setLifecycleOwner(getViewLifecycleOwner());
            }
            T rootBinding = getBinding();
            if(rootBinding != null) {
                root = rootBinding.getRoot();
            }
        } catch(Exception e) {
            // On any inflation failure the error is logged, the error dialog is shown and root
            // stays null, so the fragment gets no view.
            Timber.e(e);
            errorResourcesDialog.show(getActivity());
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if(activity != null) {
            // The ViewModel is scoped to the activity, so fragments of the same activity share one
            // ProViewModel.
            proViewModel = new ViewModelProvider(activity, viewModelFactory).get(ProViewModel.class);
        }

        // call setup after proViewModel was initialized
        setupViews();


        // Text that is null or "" is replaced by the fallback call-to-action; any non-empty value
        // is kept.
        if(proViewModel.getIntroPriceText().getValue() == null || proViewModel.getIntroPriceText().getValue().length() == 0) {
            proViewModel.getIntroPriceText().setValue(fallbackString.getCallToActionText());
        }

        proViewModel.trackScreenView(getTrackingEvent(), getTrackingUser(), getTrackingScreen());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Immutable holder for the fallback text; the constructor throws if it is given null.
     */
    public static final class CallToAction {
        private final String callToActionText;

        public CallToAction(String callToActionText) {
            Intrinsics.checkParameterIsNotNull(callToActionText, "callToActionText");
            this.callToActionText = callToActionText;
        }

        public final String getCallToActionText() {
            return this.callToActionText;
        }
    }
}
