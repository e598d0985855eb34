package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * Another review type tab (delivery or in-store reviews) was chosen.
 */
interface OnReviewTypeChangeListener {
    /**
     * @param type a [com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableEnumType.type]
     */
    fun onChangeReviewType(type: String)
}
