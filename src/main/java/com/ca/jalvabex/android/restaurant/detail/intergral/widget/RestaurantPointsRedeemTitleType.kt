package com.ca.jalvabex.android.restaurant.detail.intergral.widget

/**
 * The tabs of the points redeem switch bar: goods to redeem, coupons to redeem.
 */
enum class RestaurantPointsRedeemTitleType {
    GOODS,
    COUPON
}
