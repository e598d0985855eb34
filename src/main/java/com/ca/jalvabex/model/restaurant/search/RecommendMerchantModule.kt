/*
 * Groups the photo URL, promotion type and the name, information, style-tag and label modules that
 * together describe one recommended merchant entry.
 */
package com.ca.jalvabex.model.restaurant.search

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule

data class RecommendMerchantModule(
    val photoUrl: String?,
    val promoteType: String?,
    val nameModule: RestaurantItemNameModule,
    val informationModule: RestaurantItemInformationModule,
    val styleTagsList: List<StyleTagsBean>,
    val labelsModule: RestaurantItemLabelsModule
)
