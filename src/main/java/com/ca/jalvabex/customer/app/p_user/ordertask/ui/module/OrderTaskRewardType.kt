package com.ca.jalvabex.customer.app.p_user.ordertask.ui.module

/**
 * type must match rewardType text exactly; unknown values match no entry.
 */
enum class OrderTaskRewardType(val type: String) {

    JALVABEX_SCORE("jalvabexScore"),  //饭团积分
    COUPON("coupon"),  //优惠券
    // No file in the tree names the super coupon's rewardType; "superCoupon" follows the form of
    // "coupon" and "vipCoupon".
    COUPON_SUPER("superCoupon"), //超级券
    COUPON_VIP("vipCoupon") //会员专享优惠券

}
