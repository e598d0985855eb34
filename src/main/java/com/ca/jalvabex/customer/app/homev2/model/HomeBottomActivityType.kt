/*
 * Maps each home bottom tip kind to its string type value.
 */
package com.ca.jalvabex.customer.app.homev2.model

enum class HomeBottomActivityType(val type: String) {
    ACTIVITY_TIPS("activityTips"),
    COUPON_TIPS("couponTips"),
    ADMIN_NORMAL_TIPS("adminNormalTips"),
    ADMIN_PRIME_TIPS("adminPrimeTips")
}
