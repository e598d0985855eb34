package com.ca.jalvabex.android.restaurant.list.views

/**
 * Asks the list to open the "not interested" feedback of a restaurant row.
 */
interface RestaurantItemFeedbackListener {

    /**
     * @param defaultShowDislikeReasonsView whether the reasons panel opens right away
     */
    fun showFeedbackView(defaultShowDislikeReasonsView: Boolean?)
}
