package com.ca.jalvabex.customer.app.p_order.services.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 取消订单原因 request: the order and its business type.
 */
data class CancelOrderReasonsRequest(
    val orderSn: String?,
    val businessType: Int?
) : BaseRequest()
