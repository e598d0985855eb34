package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponInfoEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponsPackageEntity

/**
 * The coupon package card's data for one shipping type: the package on offer (null hides the
 * card), the coupon selected now and the restaurant (for tracking).
 */
data class OrderCouponPackageCardModel(
    val shippingType: Int,
    val data: PreOrderCouponsPackageEntity?,
    val selectedCouponEntity: PreOrderCouponInfoEntity?,
    val restaurantId: String?
)
