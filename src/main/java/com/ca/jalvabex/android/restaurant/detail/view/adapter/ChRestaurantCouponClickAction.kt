/*
 * Actions the coupon adapter reports when a coupon row is tapped.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

/**
 * @description 已优惠 cell 点击后的动作。
 */
enum class ChRestaurantCouponClickAction {
    ACTION_BUY_MEMBERSHIP,
    ACTION_SHOP_DISCOUNT,
    ACTION_VOUCHER_COUPONS
}
