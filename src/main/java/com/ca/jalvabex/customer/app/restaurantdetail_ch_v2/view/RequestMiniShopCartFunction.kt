/*
 * Adapts the activity's mini shop cart request into an (Int) -> Unit callback that takes the
 * request type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

internal class RequestMiniShopCartFunction(
    private val activity: ChRestaurantDetailActivity
) : (Int) -> Unit {

    override fun invoke(requestType: Int) {
        activity.requestMiniShopCart(requestType)
    }
}
