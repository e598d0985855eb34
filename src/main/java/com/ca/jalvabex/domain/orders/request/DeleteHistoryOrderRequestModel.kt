package com.ca.jalvabex.domain.orders.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 删除历史单的请求
 */
data class DeleteHistoryOrderRequestModel(
    val orderSn: String?,
    val businessType: Int?
) : BaseRequest()
