package com.ca.jalvabex.customer.app.member_v2.view.adapter

/**
 * Row types of the member restaurant list (MemberMiniRestaurantListAdapter).
 */
enum class MemberMiniRestaurantListViewTag(val tag: String, val code: Int) {
    NORMAL_RESTAURANT("NORMAL", 1)
}
