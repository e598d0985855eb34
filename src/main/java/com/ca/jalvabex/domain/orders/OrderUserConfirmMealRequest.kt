package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 用户确认是否收到餐品
 */
data class OrderUserConfirmMealRequest(
    val orderSn: String?,
    val received: Boolean?
) : BaseRequest()
