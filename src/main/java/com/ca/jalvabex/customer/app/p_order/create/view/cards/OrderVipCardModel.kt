package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponInfoEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderVipData
import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel

/**
 * The VIP card's data for one shipping type: the membership offer, the coupon selected now (the
 * card asks whether it needs the membership) and the free-trial description the page may show
 * before submitting.
 */
data class OrderVipCardModel(
    val shippingType: Int,
    val data: PreOrderVipData?,
    val selectedCouponEntity: PreOrderCouponInfoEntity?,
    val desc: OrderVipFreeTrialModel? = null
)
