package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

/**
 * A photo type tab of the restaurant album was selected.
 */
interface RestaurantPhotoFilterTagClickListener {
    fun onTagSelected(fileType: Int?)
}
