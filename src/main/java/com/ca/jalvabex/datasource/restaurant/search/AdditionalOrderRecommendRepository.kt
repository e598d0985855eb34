/*
 * Fetches the additional-order recommendation list by handing the request straight to the
 * Retrofit-backed RestaurantSearchApiService and returning its response unchanged.
 */
package com.ca.jalvabex.datasource.restaurant.search

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendData
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendRequest

/**
 * The default argument runs on each construction that omits apiService, creating a new service
 * from FTRetrofitClientV3's shared client.
 */
class AdditionalOrderRecommendRepository(
    private val apiService: RestaurantSearchApiService = FTRetrofitClientV3.serviceAdapterFactory
        .create(FTRetrofitClientV3.retrofitClient, RestaurantSearchApiService::class.java)
) : IAdditionalOrderRecommendRepository {
    override suspend fun requestAdditionalOrderRecommendList(request: AdditionalOrderRecommendRequest)
            : BaseResponse2<AdditionalOrderRecommendData, ExtraData> = apiService.requestAdditionalOrderRecommendList(request)

}
