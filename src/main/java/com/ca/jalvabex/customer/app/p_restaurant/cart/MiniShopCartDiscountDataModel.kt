package com.ca.jalvabex.customer.app.p_restaurant.cart

import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo

/**
 * What the discount bar above the mini shop cart shows: the cart's top discount line
 * ([priceFavorable]) or, when there is none, the cart coupon ([cartCouponInfo]). With
 * [showSuccessCoupon] a coupon that is already received is still shown.
 */
data class MiniShopCartDiscountDataModel(
    val restaurantId: String?,
    val cartCouponInfo: CartCouponInfo?,
    val priceFavorable: MiniShopCartPriceFavorableBean?,
    val showSuccessCoupon: Boolean = false,
)
