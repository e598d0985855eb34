package com.ca.jalvabex.customer.app.rankinglist.model

import com.google.gson.annotations.SerializedName

/**
 * 排行榜主页: the page title, the area (grid) the rankings are for with the areas to pick from, and
 * the category tabs.
 */
data class RankingListInfoBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("backgroundUrl")
    val backgroundUrl: String? = null,
    @SerializedName("restaurantGrids")
    val restaurantGrids: List<RestaurantGridsBean?>? = null,
    @SerializedName("categories")
    val categories: List<CategoryListBean>? = null
)
