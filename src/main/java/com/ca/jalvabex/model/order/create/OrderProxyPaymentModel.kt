package com.ca.jalvabex.model.order.create

/**
 * 代付订单详情（好友代付页）
 */
data class OrderProxyPaymentModel(
    /*订单的支付状态*/
    val orderPayStatusInfo: OrderProxyPaymentOrderModel?,
    /*订单商品*/
    val goodsList: List<OrderProxyPaymentGoodsItemModel>?
)
