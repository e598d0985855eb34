package com.ca.jalvabex.customer.app.rankinglist.model

import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.google.gson.annotations.SerializedName

/**
 * 排行榜餐厅列表: the restaurants of one ranking, in rank order.
 */
data class RankingRestaurantsListBean(
    @SerializedName("restaurantList")
    val restaurantList: List<RestaurantListItemBean>? = null
)
