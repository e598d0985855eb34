package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 打赏骑士-付款结果查询的请求
 */
data class QueryRewardPayResultRequest(
    val orderSn: String?
) : BaseRequest()
