package com.ca.jalvabex.customer.app.restaurants.usecase

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase

/**
 * 英文落地页：筛选请求与餐厅列表请求，一起发出
 */
data class RestaurantLandingZipRequestEntity(
    val filterRequest: RestaurantFilterUseCase.Request,
    val restaurantListRequest: RestaurantLandingUseCase.Request
)
