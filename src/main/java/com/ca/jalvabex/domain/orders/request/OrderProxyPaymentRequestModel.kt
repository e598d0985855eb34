package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 代付订单详情的请求
 */
data class OrderProxyPaymentRequestModel(
    val orderSn: String?,
    val orderPatchSn: String?
) : BaseRequest()
