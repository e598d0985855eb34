package com.ca.jalvabex.model.order.service

/**
 * 售后订单阶段。The constant's name is what goes to the server (orderRefundPhase), so names must
 * not be changed.
 */
enum class OrderRefundPhaseEnum {
    /*售中（订单未完成时退款）*/
    IN_SALE
}
