package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 打赏骑士-打赏记录查询的请求 (one page)
 */
data class QueryRewardedUsesRequest(
    val delivererId: String?,
    val pageNum: Int
) : BaseRequest()
