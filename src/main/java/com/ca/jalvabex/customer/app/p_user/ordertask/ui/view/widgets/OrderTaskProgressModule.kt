package com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets

/**
 * 弹窗订单任务剩余完成情况
 */
data class OrderTaskProgressModule(
    val receivedOrderNum: Int?,
    val completedOrderNum: Int?,
)
