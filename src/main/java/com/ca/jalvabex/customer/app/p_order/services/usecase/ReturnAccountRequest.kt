package com.ca.jalvabex.customer.app.p_order.services.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 退回原账户 request: the order, its after-sale phase, the refund and the business type.
 */
data class ReturnAccountRequest(
    val orderSn: String?,
    val orderRefundPhase: String?,
    val refundNo: String?,
    val businessType: Int?
) : BaseRequest()
