package com.ca.jalvabex.customer.app.restaurants.usecase

import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase

/**
 * 中文落地页：筛选请求与餐厅列表请求，一起发出
 */
data class ChRestaurantLandingZipRequestEntity(
    val filterRequest: ChRestaurantFilterRequest,
    val restaurantListRequest: RestaurantLandingUseCase.Request
)
