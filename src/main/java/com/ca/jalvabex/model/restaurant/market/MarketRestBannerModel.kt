package com.ca.jalvabex.model.restaurant.market

import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.google.gson.annotations.SerializedName

/**
 * 超市店铺瀑布流顶部的横幅；banner 为空时不插入横幅行
 */
data class MarketRestBannerModel(
    @SerializedName("banner")
    val banner: List<RestaurantBannerActivityItemModel?>? = null
)
