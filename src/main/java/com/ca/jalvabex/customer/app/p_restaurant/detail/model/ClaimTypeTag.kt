/*
 * Numeric claim-type tags that CouponInfo compares with its claimType to pick button labels.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

enum class ClaimTypeTag(val tag: Int) {
    RECEIVE(1),
    REDEEM(2),
    SWELL(3),
    ENJOY(4),//会员权益券

    PLATFORM_POINT(5),  //积分兑换平台货币（点餐币）
    PLATFORM_POINT_REDEEM(6),  //积分兑换店铺优惠券
    POINT_RECHARGE(7)  //点餐币充值
}
