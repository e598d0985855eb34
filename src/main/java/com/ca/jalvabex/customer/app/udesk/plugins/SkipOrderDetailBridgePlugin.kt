/*
 * Handles the H5 call to open order details: it checks the order number and parses the business
 * type. It then starts the order detail page in single-task mode with the trace id and reports
 * success.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.webkit.WebView
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.model.order.common.OrderBusinessType

/**
 * 跳转订单详情
 */
class SkipOrderDetailBridgePlugin : BusinessBridgePlugin() {

    override fun onProcessing(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult>) -> Unit
    ) {
        val orderSn = request.getParamByKey(ORDER_SN)
        // A blank or missing order number fails the request and opens nothing.
        if (orderSn.isNullOrEmptyOrBlank()) {
            callback(Result.failure(UDeskBusinessException.get("order_sn is null")))
            return
        }
        // A missing or non-numeric businessType falls back to the WM type.
        val businessType = request.getParamByKey(BUSINESS_TYPE)?.toIntOrNull()
            ?: OrderBusinessType.WM_BUSINESS_TYPE.type
        // For example businessType "2" opens with 2, while "abc" or no value uses the WM type;
        // rTraceId is passed as is and may be null.
        OrderDetailActivity.startSingleTaskOrderDetailActivity(
            activity,
            orderSn,
            businessType,
            request.getParamByKey(R_TRACE_ID)
        )
        // Reported once the page is started.
        callback(Result.success(BridgeResult.success()))
    }

    private companion object {
        const val ORDER_SN = "orderSn"
        const val BUSINESS_TYPE = "businessType"
        const val R_TRACE_ID = "rTraceId"
    }
}
