package com.ca.jalvabex.model.order.service

/**
 * 退款页面来源。The constant's name is passed on as the source, so names must not be changed.
 */
enum class RefundPageSource {
    /*订单详情页*/
    ORDER_DETAIL
}
