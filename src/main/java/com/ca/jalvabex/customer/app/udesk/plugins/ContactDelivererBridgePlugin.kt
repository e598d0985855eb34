/*
 * Handles the H5 call to contact the deliverer: it needs a non-blank sessionId, opens the in-app
 * chat for the order with that session, and reports the result to the page through the callback.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.webkit.WebView
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper

/**
 * 联系配送员：打开该订单与配送员的IM会话
 */
class ContactDelivererBridgePlugin : BusinessBridgePlugin() {

    override fun onProcessing(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult>) -> Unit
    ) {
        val sessionId = request.getParamByKey(SESSION_ID)
        // A missing or blank session id fails the call and no chat is opened.
        if (sessionId.isNullOrEmptyOrBlank()) {
            callback(Result.failure(UDeskBusinessException.get("sessionId is null")))
            return
        }
        // The order number is passed without any check and may be null.
        IMSdkHelper.getInstance().startIMChatFromTakeOut(request.getParamByKey(ORDER_SN), sessionId, FROM_UDESK)
        // Success is reported right after the chat is started, not after it opens.
        callback(Result.success(BridgeResult.success()))
    }

    private companion object {
        const val ORDER_SN = "orderSn"
        const val SESSION_ID = "sessionId"
        const val FROM_UDESK = "UDesk"
    }
}
