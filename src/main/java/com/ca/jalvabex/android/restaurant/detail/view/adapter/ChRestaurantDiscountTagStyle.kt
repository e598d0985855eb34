/*
 * Tag styles with the view types, 1 to 8, that ChRestaurantDiscountTagsAdapter registers a
 * provider for.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

/**
 * @description 优惠标签样式，用于映射多类型 RecyclerView 的 itemViewType。
 */
enum class ChRestaurantDiscountTagStyle(val viewType: Int) {
    PROMO_TEXT(1),
    MEMBER_TEXT(2),
    MEMBER_ICON(3),
    SUBSIDY(4),
    POPULARITY(5),
    ENTRANT(6),
    HOT_EAT(7),
    MEMBERSHIP_MONTH(8)
}
