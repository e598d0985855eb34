package com.ca.jalvabex.android.restaurant.list.views

/**
 * Results of the "not interested" popup of a restaurant row.
 */
interface FeedbackAttachPopupListener {
    fun removeRestaurantItem()

    fun cancelRestaurantDislike()
}
