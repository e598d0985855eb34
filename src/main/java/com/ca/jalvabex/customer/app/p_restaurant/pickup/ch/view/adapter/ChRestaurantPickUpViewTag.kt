/*
 * Row kinds of the pick-up list; code is the view type that providers return.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter

enum class ChRestaurantPickUpViewTag(val tag: String, val code: Int) {
    RESTAURANT("restaurant", 1),
    EMPTY("empty", 2),
    LINE("line", 3),
    RESTAURANT_GOOD("restaurant_good", 4),
    PICKUP_RESTAURANT_LIST_BANNER("pickup_restaurant_list_banner", 5),
}
