package com.ca.jalvabex.model.home

/**
 * The activityType values of the home bottom activity; each constant carries its string value in
 * type.
 */
enum class HomeBottomActivityType(val type: String) {
    ACTIVITY_TIPS("activityTips"),
    COUPON_TIPS("couponTips"),
    ADMIN_NORMAL_TIPS("adminNormalTips"),
    ADMIN_PRIME_TIPS("adminPrimeTips"),
    COUPON_EXPIRE_COMPONENT("couponExpireComponent"),
    VIP_RENEW_COMPONENT("vipRenewComponent")
}
