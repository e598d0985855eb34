package com.ca.jalvabex.domain.common.request

/**
 * 领取订单任务: the order the task can be received for, and the task's source (OrderTaskGetTaskType.type).
 */
data class OrderTaskGetTaskRequest(
    val orderId: String?,
    val type: String?
)
