package com.ca.jalvabex.model.order.create

/**
 * 代付订单的支付状态
 */
data class OrderProxyPaymentOrderModel(
    /*订单状态 [OrderProxyPaymentStatus]*/
    val orderStatus: Int?,
    /*状态已变化时弹出的提示*/
    val toastDesc: String?
) {
    /**
     * Only the paid status counts; unpaid, cancelled and unknown statuses do not.
     */
    val isOrderPaySuccess: Boolean
        get() = orderStatus == OrderProxyPaymentStatus.ORDER_PAID.code
}
