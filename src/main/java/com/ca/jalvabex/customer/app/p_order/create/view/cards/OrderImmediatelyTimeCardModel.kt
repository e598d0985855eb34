/*
 * Immutable value bundle for the immediate order-time card; the time slot and tip may be null, and
 * the flash estimate defaults to null.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity
import com.ca.jalvabex.model.order.create.PreOrderTimeTipEntity

data class OrderImmediatelyTimeCardModel(
    val shippingType: Int,
    val data: OrderDeliveryTimeEntity.TimeItemEntity?,
    val couldEditOrderTime: Boolean, //是否可编辑时间
    val desc: PreOrderTimeTipEntity?,
    val flashEstimatedTime: String? = null // estimated flash-delivery time, shown with its icon
)
