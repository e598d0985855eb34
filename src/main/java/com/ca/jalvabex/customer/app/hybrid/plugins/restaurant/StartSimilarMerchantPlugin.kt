/*
 * Handles the hybrid method startSimilarMerchant by opening the similar-merchant screen through
 * SimilarMerchantRoute with values read from params, then replying with an empty success map.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.restaurant

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantRoute
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 跳转备选店铺
 * {"restaurantId":"12345", "shippingType":4, isAd:false, pageSource:"explore_page"}
 */
@Plugin(methods = ["startSimilarMerchant"])
class StartSimilarMerchantPlugin : HBAsyncPluginImpl() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Values are converted loosely: restaurantId and pageSource via toString, shippingType as
        // any Number truncated to Int (4.0 gives 4), and isAd only if it is a real Boolean;
        // missing or mistyped values arrive as null.
        SimilarMerchantRoute.instance.startSimilarMerchantActivity(
            getActivity(),
            params?.get("restaurantId")?.toString(),
            (params?.get("shippingType") as? Number)?.toInt(),
            params?.get("isAd") as? Boolean,
            params?.get("pageSource")?.toString())
        callback?.callback(
            handleCallback,
            HBResultEntity.success(mapOf<String, Any>()))
    }
}
