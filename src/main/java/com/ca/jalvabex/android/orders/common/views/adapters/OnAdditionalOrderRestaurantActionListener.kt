/*
 * Single-method callback for restaurant list actions, callable as a Kotlin lambda.
 */
package com.ca.jalvabex.android.orders.common.views.adapters

fun interface OnAdditionalOrderRestaurantActionListener {
    fun onAction(action: AdditionalOrderRestaurantAction)
}
