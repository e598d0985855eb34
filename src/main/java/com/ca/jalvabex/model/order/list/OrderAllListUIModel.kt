package com.ca.jalvabex.model.order.list

/**
 * 订单列表（或搜索结果）一页转换后的 UI 数据
 */
data class OrderAllListUIModel(
    val hasNext: Boolean?,
    val sessionId: String?,
    val orderList: List<OrderListUIModel>?
)
