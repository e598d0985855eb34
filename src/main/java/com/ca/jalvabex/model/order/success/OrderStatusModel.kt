package com.ca.jalvabex.model.order.success

import androidx.annotation.Keep

/**
 * 支付完成后查询的订单完成状态；orderCompletedInfo 为支付成功页数据，为空时不进入成功页
 */
@Keep
data class OrderStatusModel(
    val orderCompletedInfo: OrderPaySuccessModel?,
    /*本单是否开通了会员*/
    val isPrime: Boolean? = null
)
