package com.ca.jalvabex.android.restaurant.list.views

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * One ranking / publicize tag of a restaurant row.
 */
data class RestaurantRankPublicizeTagViewData(
    val styleTagsBean: StyleTagsBean
)
