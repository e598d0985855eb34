package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets

import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantItemStatusModule

/**
 * 描述：集中取餐餐厅列表页面 --餐厅item ui描述类
 */
data class PickUpConcentrationItemModule(
    val photoModule: RestaurantItemPhotoModule,
    val nameModule: RestaurantItemNameModule,
    val statusModule: RestaurantItemStatusModule,
    val informationModule: RestaurantItemInformationModule,
    val styleTagsList: List<StyleTagsBean>,
    val tagList: List<ChMiniPhotoStyleTagsBean>,
)
