package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 下单页团购组合商品详情的请求
 */
data class OrderGroupPurchaseDetailRequest(
    val productId: String?,
    val traceId: String?
) : BaseRequest()
