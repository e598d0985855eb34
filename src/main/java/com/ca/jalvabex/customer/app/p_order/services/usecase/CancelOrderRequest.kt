package com.ca.jalvabex.customer.app.p_order.services.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 取消订单 request: the order, the chosen reason (and the user's words for "other"), where the
 * refund goes and the business type.
 */
data class CancelOrderRequest(
    val orderSn: String?,
    val reasonEnum: String?,
    val reasonDetail: String?,
    val orderRefundMode: String?,
    val businessType: Int?
) : BaseRequest()
