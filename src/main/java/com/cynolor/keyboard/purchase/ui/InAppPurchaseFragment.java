/*
 * Paywall fragment for the in-app purchase campaign. It gives ProBaseFragment a layout and three
 * fixed tracking values, and in setupViews it binds the base class's view model and the campaign
 * trackable to the layout binding. It matches PopPurchaseFragment in layout and behaviour and
 * differs only in campaign code and prompt type.
 */
package com.cynolor.keyboard.purchase.ui;

import com.cynolor.appkit.paywall.CampaignCode;
import com.cynolor.appkit.paywall.PromptType;
import com.cynolor.appkit.paywall.PurchaseViewEvent;
import com.cynolor.foundationkit.tracking.DismissTrackable;
import com.cynolor.foundationkit.tracking.ErrorTrackable;
import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.keyboard.binding.PurchaseBindingBase;
import com.cynolor.keyboard.translator.android.R;

import java.util.HashMap;

import app.conversion.ProBaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InAppPurchaseFragment extends ProBaseFragment<PurchaseBindingBase> {

    private HashMap viewCache;
    /**
     * This layout resource is shared with PopPurchaseFragment, so changing it changes both
     * screens.
     */
    private final int layoutRes = R.layout.fragment_pop10153;
    private final PurchaseTrackable screenTrackable = CampaignCode.IAP10153.getTrackable();
    private final DismissTrackable triggerTrackable = PromptType.IN_APP_PURCHASE.getTrackable();
    private final ErrorTrackable viewTrackable = PurchaseViewEvent.PURCHASE_VIEW.getTrackable();

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public PurchaseTrackable getTrackingEvent() {
        return this.screenTrackable;
    }

    @Override
    public ErrorTrackable getTrackingScreen() {
        return this.viewTrackable;
    }

    @Override
    public DismissTrackable getTrackingUser() {
        return this.triggerTrackable;
    }

    @Override
    public void setCompletionCallback(Function0<Unit> cancelProActivity) {
        // Only validates the argument: Intrinsics throws for null, and the callback is not stored.
        Intrinsics.checkParameterIsNotNull(cancelProActivity, "cancelProActivity");
    }

    @Override
    public void setupViews() {
        // getBinding is checked for null before each use, so calling setupViews before a binding
        // exists does nothing instead of throwing.
        PurchaseBindingBase binding = this.getBinding();
        if(binding != null) { binding.setViewModel(this.getProViewModel()); }
        PurchaseBindingBase binding2 = this.getBinding();
        // The binding receives screenTrackable, the same value that getTrackingEvent reports.
        if(binding2 != null) { binding2.setTrackingSource(this.getTrackingEvent()); }
    }

    @Override
    public void clearViewCache() {
        // The null check lets this run even when no cache was ever created.
        if(this.viewCache != null) { this.viewCache.clear(); }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
