package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

/**
 * Style of the divider between a coupon's amount and its rule ([CouponLineView]).
 *
 * @param lineType 0 normal coupon, 1 member coupon, 2 deity pack, 3 to 6 the coupon pop-ups
 * @param isPack a pack of several coupons, drawn with a stacked edge
 */
data class RestaurantDetailCouponLineModel(
    val lineType: Int = 0,
    val isPack: Boolean = false
) {
    /** The pop-up callers name the style `type`. */
    constructor(type: Int) : this(lineType = type, isPack = false)
}
