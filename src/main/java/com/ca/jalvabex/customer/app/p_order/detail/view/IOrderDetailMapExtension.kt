package com.ca.jalvabex.customer.app.p_order.detail.view

import com.ca.jalvabex.model.order.detail.OrderDetailMapInfoBean

/**
 * The order-detail map: draws the user, restaurant and deliverer markers of [OrderDetailMapInfoBean]
 * and frames the camera for the order's shipping type.
 */
interface IOrderDetailMapExtension {

    fun drawMap(mapInfoBean: OrderDetailMapInfoBean, shippingType: Int?)
}
