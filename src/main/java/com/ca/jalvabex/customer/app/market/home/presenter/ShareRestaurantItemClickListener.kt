package com.ca.jalvabex.customer.app.market.home.presenter

import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.ShareItemClickListener

/**
 * The market home shares its restaurant as the restaurant page does: the same share dialog
 * listener, which tracks the start of a share with the chosen platform.
 */
typealias ShareRestaurantItemClickListener = ShareItemClickListener
