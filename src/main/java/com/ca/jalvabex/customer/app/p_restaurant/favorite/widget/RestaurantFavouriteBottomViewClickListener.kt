package com.ca.jalvabex.customer.app.p_restaurant.favorite.widget

/**
 * Taps on the favourite list's bottom bar.
 */
interface RestaurantFavouriteBottomViewClickListener {

    /** The select-all toggle was tapped; [selectAllMode] is its new state. */
    fun selectAllClick(selectAllMode: Boolean)

    /** The delete button was tapped. */
    fun deleteClick()
}
