/*
 * Resumes the coroutine suspended in HuaweiIapClient.queryProductInfo with the result's product
 * list, so the suspended call returns that list as its value.
 */
package com.cynolor.subscriptionkit.purchase;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;

import java.util.List;

import kotlin.coroutines.Continuation;

final class ProductInfoSuccessListener<TResult> implements OnSuccessListener<ProductInfoResult> {
    final Continuation continuation;

    ProductInfoSuccessListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess(ProductInfoResult result) {
        // Both a null result and a null product list lead to the empty-list branch below, so the
        // caller never gets null.
        if (result != null) {
            List<ProductInfo> productInfoList = result.getProductInfoList();
            if (productInfoList != null) {
                // toList hands the caller a new list rather than the SDK's own list object.
                continuation.resumeWith(kotlin.collections.CollectionsKt.toList(productInfoList));
                return;
            }
        }
        // No product info available: resume with an empty list
        continuation.resumeWith(kotlin.collections.CollectionsKt.emptyList());
    }
}
