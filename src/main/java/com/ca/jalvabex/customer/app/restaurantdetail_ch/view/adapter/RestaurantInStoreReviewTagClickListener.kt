package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

/**
 * A review tag of the in-store reviews was selected.
 */
interface RestaurantInStoreReviewTagClickListener {
    fun tagSelected(commentTagId: String?)
}
