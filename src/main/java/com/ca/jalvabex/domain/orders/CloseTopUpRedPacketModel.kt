package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 关闭订单充值红包卡片的请求
 */
data class CloseTopUpRedPacketModel(
    val orderSn: String?,
    val businessType: String?
) : BaseRequest()
