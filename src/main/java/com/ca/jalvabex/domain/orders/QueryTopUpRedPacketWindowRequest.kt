package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 查询充值红包弹窗信息的请求
 */
data class QueryTopUpRedPacketWindowRequest(
    val orderSn: String?,
    val additionalType: String?
) : BaseRequest()
