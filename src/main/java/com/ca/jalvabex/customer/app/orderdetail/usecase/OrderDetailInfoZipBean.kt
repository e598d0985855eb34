package com.ca.jalvabex.customer.app.orderdetail.usecase

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.model.order.detail.OrderDetailBean

/**
 * The order detail together with the "order again from these restaurants" recommendation loaded
 * beside it; either is null when its request gave nothing.
 */
class OrderDetailInfoZipBean(
    private val orderDetail: OrderDetailBean?,
    private val pursuitRecommend: PursuitRestWidgetBean?
) {

    fun getOrderDetailInfo(): OrderDetailBean? = orderDetail

    fun getPursuitData(): PursuitRestWidgetBean? = pursuitRecommend
}
