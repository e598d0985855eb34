/*
 * Tells a coupon row's click callback which kind of action was tapped.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

enum class CouponClickAction{
    ACTION_BUY_MEMBERSHIP,
    ACTION_SHOP_DISCOUNT,
    ACTION_VOUCHER_COUPONS
}
