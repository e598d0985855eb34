package com.ca.jalvabex.customer.app.mine_v3.view.adapter

/**
 * The types of the account page's function entries (FunctionEntrance.type).
 */
enum class MineFunctionTypeEnum(val type: String) {
    COUPON("coupon"),
    VOUCHERS("vouchers"),
    GROUP_COUPON("groupCoupon"),
    RESTAURANT_INTEGRAL("restaurantIntegral"),
    TASK("task"),
    REDDMABLES("redeemables")
}
