/*
 * Lists the actions a restaurant discount or coupon entry can trigger.
 */
package com.ca.jalvabex.model.restaurant.detail

enum class RestaurantDiscountCouponAction {
    BUY_MEMBERSHIP,
    SWELL_SUPER_COUPON,
    EXCHANGE_PLATFORM_POINTS,
    EXCHANGE_RESTAURANT_POINTS,
    RECEIVE_COUPON
}
