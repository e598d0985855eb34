/*
 * Callback for a click on a publicize style tag.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

interface RestaurantIdentityTagsListener {

    fun onClickPublicizeTag(tag: StyleTagsBean)
}
