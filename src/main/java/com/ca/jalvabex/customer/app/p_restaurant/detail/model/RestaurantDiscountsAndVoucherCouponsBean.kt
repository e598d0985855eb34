package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsBean

/**
 * Everything the restaurant discounts dialog shows: the coupons and discounts, and the vouchers
 * with the deity pack and point recharge rows merged in.
 */
data class RestaurantDiscountsAndVoucherCouponsBean(
    val restaurantDetailDiscountBean: DiscountsAndCouponData?,
    val voucherCouponsListBean: VoucherCouponsBean?
) {
    /** Nothing to show when neither part has rows. */
    val isHaveData: Boolean
        get() = restaurantDetailDiscountBean?.isHaveCouponData == true
                || restaurantDetailDiscountBean?.isHaveDiscountData == true
                || voucherCouponsListBean?.isHaveData == true
}
