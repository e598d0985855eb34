package com.ca.jalvabex.coupon.supers.widgets

import com.ca.jalvabex.model.coupon.SuperCouponListItemData

/**
 * What the super coupon landing block shows: the user's coupon count and the rows of the
 * horizontal coupon list (coupons and the daily boost).
 */
data class SuperCouponLandingCouponViewModel(
    val couponsNum: Int,
    val couponListData: List<SuperCouponListItemData>?
) {
    val totalCouponsNum: Int
        get() = couponsNum

    val superCouponDataList: List<SuperCouponListItemData>?
        get() = couponListData
}
