package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

/**
 * Implemented by the fragment that hosts a restaurant's goods list; the list calls
 * [onScrollToBottom] on its parent fragment when it has scrolled to its end.
 */
interface RestaurantSwitchFragmentScrollController {
    fun onScrollToBottom()
}
