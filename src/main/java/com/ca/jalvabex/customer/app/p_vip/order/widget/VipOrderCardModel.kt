package com.ca.jalvabex.customer.app.p_vip.order.widget

import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity
import com.ca.jalvabex.customer.app.p_vip.model.OrderVipData

/**
 * What the order's Prime Pass card shows: the Prime Pass offer, the order's shipping type, the
 * order's coupon (offered for activation with the member coupon package) and the order's discount
 * summary, whose presence allows the free-trial prompt.
 */
data class VipOrderCardModel(
    val orderVipData: OrderVipData?,
    val shippingType: Int?,
    val coupon: OrderCouponInfoEntity?,
    val desc: Any?
)
