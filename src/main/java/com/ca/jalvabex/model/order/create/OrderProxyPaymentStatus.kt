package com.ca.jalvabex.model.order.create

/**
 * 代付订单的状态（[OrderProxyPaymentOrderModel.orderStatus]）。
 * Nothing else in the tree names these codes; the numbers here are this file's own choice and
 * must be checked against the server's values.
 */
enum class OrderProxyPaymentStatus(val code: Int) {
    /*待支付*/
    ORDER_UNPAID(0),

    /*已支付*/
    ORDER_PAID(1),

    /*已取消*/
    ORDER_CANCEL(2)
}
