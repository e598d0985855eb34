package com.ca.jalvabex.customer.app.p_order.common.ktx

import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel

/**
 * 到店（本地生活）订单按钮操作回调
 */
interface OrderLocalLifeButtonsCallBackListener {

    /**
     * 再来一单，打开订单给出的链接
     */
    fun orderAgain(againOrderLink: String?)

    /**
     * 去支付：用支付单号拉起支付，支付成功后打开订单详情链接
     */
    fun paymend(orderPayNo: String?, orderDetailLink: String?)

    /**
     * 写评价
     */
    fun writeReview(publishEvaluatePageLink: String?)

    /**
     * 查看评价
     */
    fun viewReviews(orderSn: String?)

    /**
     * 打开订单给出的链接（如订单详情）
     */
    fun skipToLocalLifeLink(link: String?)

    /**
     * 支付提示页
     */
    fun paymentTips(orderBean: OrderListLocalLifeModel)
}
