package com.ca.jalvabex.model.order.service

import androidx.annotation.Keep

/**
 * 订单列表"确认收到餐品"弹窗
 */
@Keep
data class OrderUserConfirmReceiveBean(
    val orderSn: String?,
    val picUrl: String?,
    val restaurantName: String?,
    val title: String?,
    val content: String?,
    /*满意*/
    val leftButton: String?,
    /*不满意*/
    val rightButton: String?
)
