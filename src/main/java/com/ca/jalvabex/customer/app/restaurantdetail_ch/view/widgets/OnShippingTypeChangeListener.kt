package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * The shipping type tabs of the restaurant page use the restaurant module's listener.
 */
typealias OnShippingTypeChangeListener = com.ca.jalvabex.android.restaurant.detail.view.OnShippingTypeChangeListener
