package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

/**
 * Row types of the super coupon restaurant list (SuperCouponMiniRestaurantListAdapter).
 */
enum class SuperCouponMiniRestaurantListViewTag(val tag: String, val code: Int) {
    NORMAL_RESTAURANT("NORMAL", 1)
}
