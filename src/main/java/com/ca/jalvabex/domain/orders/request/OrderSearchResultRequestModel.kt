package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 订单搜索的请求 (one page)
 */
data class OrderSearchResultRequestModel(
    val pageNum: Int?,
    val keyword: String?
) : BaseRequest()
