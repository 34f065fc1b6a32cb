/*
 * Logs what an owned-purchases query returned, then resumes the coroutine suspended in
 * HuaweiIapClient.queryOwnedPurchasesByType with the unchanged OwnedPurchasesResult.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.List;

import kotlin.coroutines.Continuation;
import timber.log.Timber;

final class OwnedPurchasesSuccessListener<TResult> implements OnSuccessListener<OwnedPurchasesResult> {
    final Continuation continuation;

    OwnedPurchasesSuccessListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(OwnedPurchasesResult result) {
        // A null item list is logged as "null" instead of a count, so size is never called on
        // null.
        Timber.d("HUAWEISUBS itemList: " + (result.getItemList() == null ? "null" : String.valueOf(result.getItemList().size())));
        List<String> itemList = result.getItemList();
        // Without this check the loop would throw on a null list before the coroutine is resumed.
        if (itemList != null) {
            for (String item : itemList) {
                Timber.d("HUAWEISUBS item: " + item);
            }
        }
        continuation.resumeWith(result);
    }
}
