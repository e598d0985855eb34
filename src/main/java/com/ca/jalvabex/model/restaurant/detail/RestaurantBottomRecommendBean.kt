package com.ca.jalvabex.model.restaurant.detail

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * 店铺详情商品列表底部的推荐店铺；列表为空时不展示
 */
data class RestaurantBottomRecommendBean(
    val restaurantList: List<MiniRestaurantItemBean>? = null
)
