package com.ca.jalvabex.customer.app.order.customerview

import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity

/**
 * The bottom discount line of the confirm-order page: the discount text, whether the arrow (and
 * with it the click) is offered, and the coupon the click opens.
 */
data class CreateOrderBottomDiscountViewModel(
    val discountDesc: String?,
    val isShowArrowIcon: Boolean?,
    val coupon: OrderCouponInfoEntity?
)
