/*
 * Holds the two alpha values for the store title and the shipping tab.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

data class RestaurantTitleContentAlpha(val status: Float, val shippingTab: Float)
