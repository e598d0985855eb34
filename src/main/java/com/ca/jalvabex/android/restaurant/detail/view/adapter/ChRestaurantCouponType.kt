/*
 * Coupon row types; each value is the view type that ChRestaurantCouponAdapter keys a provider by,
 * so values must stay distinct.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

/**
 * @description 已优惠 cell 的业务类型，用于映射多类型 RecyclerView 的 itemViewType。
 */
enum class ChRestaurantCouponType(val value: Int) {
    NORMAL(0),
    MEMBERSHIP(1),
    NEW_USER(2),
    LARGE_AMOUNT(3),
    SUPER_COUPON(5),
    SUPER_COUPON_UPGRADE(6),
    VOUCHER(7),
    MEMBERSHIP_LARGE_AMOUNT(8),
    MEMBERSHIP_SUPER_COUPON_UPGRADE(9),
    MEMBERSHIP_RIGHTS(99)
}
