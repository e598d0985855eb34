/*
 * Exposes the activity's mini shop cart rendering as a () -> Unit callback.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

internal class RenderMiniShopCartFunction(
    private val activity: ChRestaurantDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.renderMiniShopCart()
    }
}
