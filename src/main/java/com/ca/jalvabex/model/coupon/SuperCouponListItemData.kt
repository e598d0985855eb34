package com.ca.jalvabex.model.coupon

/**
 * One row of the super coupon list: a coupon or the daily boost.
 */
sealed class SuperCouponListItemData {

    data class SuperCouponItemData(val superCoupon: Coupon) : SuperCouponListItemData() {
        val coupon: Coupon
            get() = superCoupon
    }

    data class DailyBoostItemData(val dailyBoost: SuperCouponBoostModel) : SuperCouponListItemData()
}
