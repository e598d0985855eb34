package com.ca.jalvabex.model.order.common

import androidx.annotation.Keep

/**
 * 订单状态查询结果（queryOrderStatus）：订单是否已完成、已关闭、已取消。
 * The server's three flags are read as sent; an absent flag counts as false.
 */
@Keep
data class OrderStatusBean(
    val isComplete: Boolean = false,
    val isClose: Boolean = false,
    val isCancel: Boolean = false
)
