/*
 * Fetches brand recommendations for a restaurant detail page by building a ChRestaurantApiService
 * from the shared Retrofit client and calling its suspend recommendation endpoint.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCaseCompat
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel

/**
 * 品牌推荐
 */
class RestaurantBrandRecommendUseCase : CoroutineUseCaseCompat<RecommendBrandRequest,BaseResponse2<BrandRecommendModel,ExtraData>>() {
    override suspend fun execute(request: RecommendBrandRequest): BaseResponse2<BrandRecommendModel, ExtraData> {
       // A new service instance is created on every execute, and the API response is returned as
       // it is, without checking its code or data.
       return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient,ChRestaurantApiService::class.java).suspendQueryBrandRecommendInfo(request)
    }

}
