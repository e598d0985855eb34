package com.ca.jalvabex.model.order.list

/**
 * 订单列表分页数据
 */
data class OrderListModel(
    val hasNext: Boolean?,
    /*分页会话 id，下一页请求带上*/
    val sessionId: String?,
    val rowsList: List<OrderListRowsBean>?
)
