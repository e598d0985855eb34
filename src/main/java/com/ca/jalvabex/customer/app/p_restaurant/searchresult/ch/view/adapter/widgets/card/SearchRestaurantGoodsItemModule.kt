package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card

import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantItemStatusModule

/**
 * 根据搜索关键词匹配到的菜品对应的餐馆信息模块
 */
data class SearchRestaurantGoodsItemModule(
    // layout_restaurant_item_photo_module Module
    val photoModule: RestaurantItemPhotoModule,
    // layout_restaurant_item_name_module Module
    val nameModule: RestaurantItemNameModule,
    // 特殊状态
    val statusModule: RestaurantItemStatusModule,
    // 评分、配送费(人均..)等信息模块
    val informationModule: RestaurantItemInformationModule,
    // 商户标签
    val styleTagsList: List<StyleTagsBean>,
    // layout_restaurant_item_labels_module Module
    val labelsModule: RestaurantItemLabelsModule,
    // 匹配的菜品信息
    val goodsList: MutableList<GoodsListBean>,

)
