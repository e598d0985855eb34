package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 店铺代购列表的请求 (one page)
 */
data class OrderStoresPurchasedRequestModel(
    val pageNum: Int?,
    val sessionId: String?
) : BaseRequest()
