package com.ca.jalvabex.customer.app.restaurants.view.widgets

/**
 * The arrow unfolding a restaurant row's tags was tapped.
 */
fun interface OnRestaurantTagArrowClick {
    /**
     * @param isSelected whether the tags are now unfolded
     */
    fun onRestaurantTagArrowClick(isSelected: Boolean)
}
