package com.ca.jalvabex.domain.common.request

/**
 * 刷新订单任务状态: the running task, the order whose task can be received, the order sn and the
 * task's source (OrderTaskGetTaskType.type). The pay-success page also passes a scene number and
 * an extra value; the refresh query (ICommonApiRepository.requestRefreshOrderTask) sends only the
 * first four fields.
 */
data class OrderTaskRefreshRequest(
    val taskOrderId: String?,
    val canReceiveTaskOrderId: String?,
    val sn: String? = null,
    val type: String?,
    val scene: Int? = null,
    val extra: String? = null
)
