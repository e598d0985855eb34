package com.ca.jalvabex.model.order.list

/**
 * 待评价/已评价订单列表一页的 UI 数据
 */
data class OrderListEvaluateUIModel(
    val hasNext: Boolean?,
    val ordersList: MutableList<OrderListUIModel>
)
