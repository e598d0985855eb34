package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 查询订单支付差异的请求
 */
data class GetTxnRequest(
    val orderSn: String?,
    val businessType: Int?
) : BaseRequest()
