package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ScorePosition
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule

/**
 * Holds the data for each section of one restaurant card with goods (RestaurantGoodsViewV2 and
 * RestaurantGoodsAdViewV2): the restaurant sections of RestaurantItemModule plus the goods row.
 */
data class RestaurantGoodsItemModule(
    val photoModule: RestaurantItemPhotoModule,
    val nameModule: RestaurantItemNameModule,
    val statusModule: RestaurantItemStatusModule,
    val informationModule: RestaurantItemInformationModule,
    val styleTagsList: List<StyleTagsBean>,
    val labelsModule: RestaurantItemLabelsModule,
    val goodsList: MutableList<GoodsListBean>,
    val showScorePlace: ScorePosition
)
