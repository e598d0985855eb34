package com.ca.jalvabex.customer.app.order.customerview

import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel

/**
 * The deity (super coupon) pack card of the confirm-order page for one shipping type: the coupon
 * the quote applied, the pack offered (none hides the card) and the shipping type it belongs to.
 */
data class DeityPackCouponsPackageModel(
    val couponInfo: OrderCouponInfoEntity?,
    val superCouponPackage: DeityPackModel?,
    val shippingType: Int
)
