package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 评价订单列表的请求: one page of the list [source] ([OrderEvaluateSource]) and the marketing banner shown above it
 */
data class OrderEvaluateRequestModel(
    val pageNum: Int,
    val source: Int,
    val bannerType: String
) : BaseRequest()
