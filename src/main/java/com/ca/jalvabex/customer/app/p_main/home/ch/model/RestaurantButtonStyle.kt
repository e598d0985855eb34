package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * Display style of a restaurant filter button (RestaurantFilterItemBean.type). A normal button
 * shows its name and icon; the super coupon and must-eat buttons show only a picture.
 */
enum class RestaurantButtonStyle(val type: Int) {
    NORMAL(0),
    SUPER_COUPON(1),
    MUST_EAT(2)
}
