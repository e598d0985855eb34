package com.ca.jalvabex.model.order.list

/**
 * 订单列表的一行；orderInfo 的具体类型由 businessType 决定（见 OrderListDeserializer）。
 */
data class OrderListRowsBean(
    val businessType: Int?,
    val orderInfo: OrderInfoBaseInfo?
)
