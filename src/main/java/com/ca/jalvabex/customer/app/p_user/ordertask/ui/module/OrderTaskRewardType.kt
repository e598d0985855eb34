package com.ca.jalvabex.customer.app.p_user.ordertask.ui.module

/**
 * type must match rewardType text exactly; unknown values match no entry.
 */
enum class OrderTaskRewardType(val type: String) {

    JALVABEX_SCORE("jalvabexScore"),  //饭团积分
    COUPON("coupon"),  //优惠券
    VIP_COUPON("vipCoupon") //会员专享优惠券

}
