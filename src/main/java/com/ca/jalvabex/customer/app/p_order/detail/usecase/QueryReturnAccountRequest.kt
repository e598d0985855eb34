package com.ca.jalvabex.customer.app.p_order.detail.usecase

import com.ca.jalvabex.model.order.service.OrderRefundPhaseEnum

/**
 * 请求参数
 * [param] orderSn 订单号
 * [param] orderRefundPhase 售后订单状态  [OrderRefundPhaseEnum]
 * [param] refundNo 业务单号
 * [param] businessType 业务类型
 */
data class QueryReturnAccountRequest(
    val orderSn: String?,
    val orderRefundPhase: OrderRefundPhaseEnum,
    val refundNo: String?,
    val businessType: Int?
)
