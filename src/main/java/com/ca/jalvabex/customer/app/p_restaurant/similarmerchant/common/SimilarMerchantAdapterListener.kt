package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common

import android.view.View

/**
 * How a restaurant list reacts to the "not interested" feedback on one of its rows: drop the row,
 * or clear the dislike again.
 *
 * @param T the list's restaurant row type
 */
interface SimilarMerchantAdapterListener<T> {

    /**
     * Removes the row at [position] (a data index) from the list.
     */
    fun removeRestaurantItem(view: View?, position: Int)

    /**
     * Clears the dislike of [data] and redraws its row at [position] (a data index).
     */
    fun cancelRestaurantDislike(data: T?, position: Int)
}
