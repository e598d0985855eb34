package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest
import com.ca.jalvabex.model.order.service.OrderRefundPhaseEnum

/**
 * 获取退款账户的请求
 * [orderRefundPhase] 售后订单状态, sent by its name
 */
data class QueryReturnAccountRequest(
    val orderSn: String?,
    val orderRefundPhase: OrderRefundPhaseEnum,
    val refundNo: String?,
    val businessType: Int?
) : BaseRequest()
