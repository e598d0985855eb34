package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 退款加小费申请的请求
 */
data class DoRefundOrderTipRequestModel(
    val orderSn: String?,
    val modifyAmount: String?,
    val refundMode: Int?,
    val refundPageSource: String?
) : BaseRequest()
