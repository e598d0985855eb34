/*
 * Callbacks a pickup list view raises: load more, empty-view reset, restaurant click tracking.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

interface PickUpRestaurantListViewListener {

    fun onLoadMoreListener()

    fun onClickEmptyViewReset()

    fun restaurantClickGioSend(shippingType: String, restaurantId: String, position: Int, subPageType: String)

}
