package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.adapter

/**
 * Told by a favourite list adapter whenever the selection changes in edit mode, so the bottom
 * bar's select-all icon and delete button can follow it.
 */
interface RestaurantFavouriteListSelectAllListener {

    /**
     * @param selectSize how many rows are selected now
     * @param selectAll whether every row is selected
     */
    fun selectAllListener(selectSize: Int, selectAll: Boolean)
}
