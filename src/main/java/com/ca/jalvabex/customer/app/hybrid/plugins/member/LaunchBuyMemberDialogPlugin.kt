/*
 * Handles the hybrid "launchBuyMemberDialog" call from web content by reading source, shippingType
 * and restaurantId from the params. It rejects an empty source through the error path and answers
 * a logged-out user with a fail result. When both checks pass, it takes the first
 * FeatureUserProvider found by ServiceRegistry and asks it to show the buy-VIP dialog on the
 * window delegate's activity. The dialog's result lambda then reports success with status 1. If no
 * provider is registered, nothing is shown and no callback fires.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.member

import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.report.HBReportManager
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.domain.providers.FeatureUserProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 开通会员
 */
@Plugin(
    methods = [
        "launchBuyMemberDialog"
    ]
)
class LaunchBuyMemberDialogPlugin : HBAsyncPluginImpl() {
    /**
     * Key names that the web side uses in the params map.
     */
    companion object {
        const val PARAM_SOURCE = "source"
        const val PARAM_RESTAURANT_ID = "restaurantId"
        const val PARAM_SHIPPING_TYPE = "shippingType"
    }

    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback,
    ) {
        // Each value is taken only when it is a String. A missing key or a non-string value, such
        // as a number 2 for shippingType, falls back to the default, so shippingType becomes "1"
        // and restaurantId becomes empty. An empty source is rejected just below.
        val source = params?.get(PARAM_SOURCE) as? String ?: ""
        val shippingType = params?.get(PARAM_SHIPPING_TYPE) as? String ?: "1"
        val restaurantId = params?.get(PARAM_RESTAURANT_ID) as? String ?: ""

        // 参数检查
        if (source.isEmpty()) {
            // A missing source is reported as a params error through errorCallback, and the normal
            // callback is never invoked for this call.
            HBReportManager.getInstance().handleHybridException(
                errorCallback,
                callbackId,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        // 如果未登录，返回失败
        if (!UserInfoHolder.getmInstance().isLogin) {
            // Being logged out is not treated as an error. The web side gets a fail result entity
            // through the normal callback, and if callback is null nothing is sent at all.
            callback?.callback(callbackId, HBResultEntity.fail("not login"))
            return
        }

        // 显示购买会员弹窗
        ServiceRegistry.findServiceLoader(FeatureUserProvider::class.java)
            .toList()
            .firstOrNull()
            ?.showBuyVipDialog(
                context = windowDelegate.activity,
                lifecycleOwner = windowDelegate.lifecycleOwner,
                fragmentManager = windowDelegate.activity.supportFragmentManager,
                source = source,
                restaurantId = restaurantId,
                shippingType = shippingType,
                result = {
                    callback?.callback(callbackId, HBResultEntity.success(mapOf("status" to 1)))
                }
            )
    }
}
