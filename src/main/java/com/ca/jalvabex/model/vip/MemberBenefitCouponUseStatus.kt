package com.ca.jalvabex.model.vip

/**
 * Use state of a member benefit coupon, as its couponType: usable and used coupons are drawn with
 * the use button, others without.
 * The server's codes are not in the tree; the states are numbered in this order.
 */
enum class MemberBenefitCouponUseStatus(val type: Int) {
    BENEFIT_COUPON_NOT_USABLE(0),
    BENEFIT_COUPON_USABLE(1),
    BENEFIT_COUPON_USED(2)
}
