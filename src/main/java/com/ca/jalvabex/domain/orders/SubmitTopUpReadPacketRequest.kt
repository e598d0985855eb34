package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 充值红包的请求
 */
data class SubmitTopUpReadPacketRequest(
    val orderSn: String?,
    val businessType: String?,
    val amount: String?,
    val additionalType: String?
) : BaseRequest()
