/*
 * Maps detail-screen tabs to positions; fromType returns null for an unknown or null position.
 */
package com.ca.jalvabex.model.restaurant.detail

enum class RestaurantDetailTab(val tabPosition: Int) {
    ORDER(0), REVIEW(1), MERCHANT(2);

    companion object {
        fun fromType(tabPosition: Int?) = values().firstOrNull { it.tabPosition == tabPosition }
    }
}
