package com.ca.jalvabex.model.order.service

import com.ca.jalvabex.model.order.detail.NotEvaluatedOrderBean

/**
 * 订单列表弹窗：确认收餐优先，其次是未评价订单。At most one of the two is filled.
 */
data class OrderListPopDialogBean(
    var orderUserConfirmReceiveBean: OrderUserConfirmReceiveBean?,
    var notEvaluatedOrderBean: NotEvaluatedOrderBean?
)
