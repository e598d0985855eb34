package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 查询订单跳转状态的请求
 */
data class QueryOrderStatusParams(
    val orderSn: String?
) : BaseRequest()
