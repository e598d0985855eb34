package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager

/**
 * What the "not interested" bubble of a restaurant row asks of the list that showed it.
 */
interface RestaurantFeedbackMangerCallBack {

    /** A dislike reason was chosen: the row leaves the list. */
    fun removeRestaurantItem()

    /** The dislike was withdrawn: the row is shown normally again. */
    fun cancelRestaurantDislike()
}
