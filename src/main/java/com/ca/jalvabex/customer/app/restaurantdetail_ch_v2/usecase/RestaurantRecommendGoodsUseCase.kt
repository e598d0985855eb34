/*
 * Fetches recommended goods for a restaurant. It reuses the request type nested in
 * QueryHotRecommendGoodsListUseCase but calls RestaurantDetailApiService through the shared
 * Retrofit client, and adds no processing of its own.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase

class RestaurantRecommendGoodsUseCase :
    CoroutineUseCase<QueryHotRecommendGoodsListUseCase.Request, RestaurantRecommendGoodsBean>() {

    override suspend fun execute(inputParam: QueryHotRecommendGoodsListUseCase.Request): BaseResponse2<RestaurantRecommendGoodsBean, ExtraData> {
        // The request object is handed over whole, and the BaseResponse2 comes back untouched, so
        // errors and empty data reach the caller directly.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            RestaurantDetailApiService::class.java
        ).requestQueryRecommendGoods(inputParam)
    }
}
