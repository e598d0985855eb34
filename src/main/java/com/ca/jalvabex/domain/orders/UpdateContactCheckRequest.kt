package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 检查是否可以修改联系方式的请求
 */
data class UpdateContactCheckRequest(
    val orderSn: String?,
    val businessType: Int?
) : BaseRequest()
