package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * 商家不可下单时推荐的其他商家
 */
data class RestaurantDetailStatusRecommendBean(
    val restaurantList: List<MiniRestaurantItemBean>? = null
)
