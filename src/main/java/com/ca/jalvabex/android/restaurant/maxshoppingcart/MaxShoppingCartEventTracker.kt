/*
 * Forwards the max shopping cart page's view, restaurant-row click and checkout-button click
 * events to the cart module's singleton tracker, passing the restaurant id and delivery method
 * through unchanged.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart

import com.ca.jalvabex.customer.app.maxcart.MaxShoppingCartEventTracker as MaxCartEventTracker

/**
 * The max shopping cart page's analytics events, sent through the cart module's tracker.
 */
object MaxShoppingCartEventTracker {

    fun sendMaxShoppingCartPageViewEvent() {
        MaxCartEventTracker.getInstance().sendMaxShoppingCartPageViewEvent()
    }

    /**
     * Both arguments may be null and are handed on as they are.
     */
    fun sendMaxShoppingCartPageRestsClickEvent(restaurantId: String?, deliveryMethod: String?) {
        MaxCartEventTracker.getInstance().sendMaxShoppingCartPageRestsClickEvent(restaurantId, deliveryMethod)
    }

    fun sendMaxShoppingCartPageCheckoutButtonClickEvent(restaurantId: String?, deliveryMethod: String?) {
        MaxCartEventTracker.getInstance().sendMaxShoppingCartPageCheckoutButtonClickEvent(restaurantId, deliveryMethod)
    }
}
