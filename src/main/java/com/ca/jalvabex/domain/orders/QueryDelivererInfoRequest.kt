package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 打赏骑士-骑士信息的请求
 */
data class QueryDelivererInfoRequest(
    val orderSn: String?
) : BaseRequest()
