/*
 * Reports the cached delivery address to the H5 side as a map of strings, and always reports
 * success. The map holds lat, lng, wechatId, addressId and fullAddress.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.location

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.customer.base.FTApplication
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 获取当前配送地址缓存信息，用于native与h5页面之间共享地址
 */
@Plugin(methods = ["getCurrentAddress"])
class GetCurrentAddressPlugin : HBAsyncPluginImpl() {


    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // This may be null when no address has been chosen yet. Each field below then falls back
        // to a default instead of failing.
        val deliverAddress = FTApplication.getConfig().shippingAddressBean
        val result = mutableMapOf<String, Any>()
        // Numbers are sent as strings. With no address, lat and lng are "0" and the other fields
        // are empty strings, so every key is always present.
        result["lat"] = deliverAddress?.latitude?.toString() ?: "0"
        result["lng"] = deliverAddress?.longitude?.toString() ?: "0"
        result["wechatId"] = deliverAddress?.wechat_id?.toString() ?: ""
        result["addressId"] = deliverAddress?.id?.toString() ?: ""
        result["fullAddress"] = deliverAddress?.businessAddress ?: ""

        callback?.callback(
            handleCallback, HBResultEntity.success(
                result
            )
        )
    }
}
