package com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType

/**
 * 描述：类微信转账弹窗，判断是否领取任务的状态
 */
data class OrderTaskStatusModule(
    val orderTaskStatusBean: OrderTaskStatusBean?,
    val orderTaskGetTaskType: OrderTaskGetTaskType,
)
