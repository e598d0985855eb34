/*
 * A single callback for showing a restaurant item's feedback view, taking a nullable flag.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

interface RestaurantItemFeedbackListener {
	fun showFeedbackView(defaultShowDislikeReasonsView: Boolean?)
}
