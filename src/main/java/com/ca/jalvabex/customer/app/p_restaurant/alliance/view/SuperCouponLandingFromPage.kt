/*
 * Names each page a super coupon landing can be opened from, with its string type.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

enum class  SuperCouponLandingFromPage(val type: String) {
    LANDING("LANDING"),
    HOME_SECOND_FLOOR("HOME_SECOND_FLOOR")
}
