package com.ca.jalvabex.customer.app.restaurants.view.widgets

/**
 * The feedback (not interested) icon of a restaurant row was tapped.
 */
fun interface OnRestaurantFeedbackClick {
    /**
     * @param isShowCloseIcon whether the feedback view shows its close icon
     */
    fun showFeedbackView(isShowCloseIcon: Boolean?)
}
