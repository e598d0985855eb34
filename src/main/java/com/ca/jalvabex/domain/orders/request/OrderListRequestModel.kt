package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 订单列表的请求: one page (from 1) in the server's list session, and the marketing banner shown above it
 */
data class OrderListRequestModel(
    val pageNum: Int?,
    val sessionId: String?,
    val bannerType: String
) : BaseRequest()
