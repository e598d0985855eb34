/*
 * Async hybrid plugin that turns the params map into one share item by writing it to JSON and
 * parsing that back. It builds a share request for the item and starts it. The listener turns the
 * outcome into the page result through a SingleShotCallback, so only the first of success or
 * failure reaches the page.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.share

import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.model.hybrid.HybridShareItemInnerData
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 直接分享: shares to the one platform the params name (the fields of one CallShare item: platform,
 * shareType, title, content, url, ...) without the share panel; answers status "0" on success and
 * "1" on failure with the platform as actionClick, as CallShare does.
 */
@Plugin(methods = ["DirectShare"])
class DirectSharePlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val data = params?.takeIf { it.isNotEmpty() }
            ?.let { JsonParseUtils.parseObjectJson(JsonParseUtils.parseObjectToJson(it), HybridShareItemInnerData::class.java) }
        val once = SingleShotCallback(callback, handleCallback)
        val result = { status: String, item: HybridShareItemInnerData ->
            once.fire(HBResultEntity.success(mapOf("status" to status, "actionClick" to item.platform)))
        }
        val request = data?.let {
            createShareRequestBuilder(ShareRequestManager(activity, fragment), it, object : ShareResultListener {
                override fun onShareSuccess(data: HybridShareItemInnerData) = result("0", data)
                // The failure's code and message are not sent on; the page gets only status "1"
                // and the platform.
                override fun onShareFailed(data: HybridShareItemInnerData, code: Int, msg: String?) = result("1", data)
                override fun onComplete(data: HybridShareItemInnerData) {}
            })
        }
        // Null means no request was built, as when params was null or empty or the parse gave
        // null. The call then fails with a parameter error and no share starts.
        if (request == null) {
            HybridCatchExceptionHandler.handleException(error, handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg))
            return
        }
        request.share()
    }
}
