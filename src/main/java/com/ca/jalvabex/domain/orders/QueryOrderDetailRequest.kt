package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 单个订单详情的请求
 */
data class QueryOrderDetailRequest(
    val orderSn: String?,
    val businessType: Int
) : BaseRequest()
