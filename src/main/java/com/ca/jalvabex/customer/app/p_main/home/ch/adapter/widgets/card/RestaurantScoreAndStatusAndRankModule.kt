/*
 * Holds the input for the combined status, style-tag and rating child. RestaurantItemViewV2 builds
 * it on each bind and derives isShowScore from showScorePlace.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantItemStatusModule

data class RestaurantScoreAndStatusAndRankModule(
    val statusModule: RestaurantItemStatusModule,
    val styleTagsList: List<StyleTagsBean>,
    val restaurantRate: Double,
    val isShowScore: Boolean,
    val isShowPreferred: Boolean,
)
