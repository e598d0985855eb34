/*
 * Loads a restaurant's goods categories by forwarding the category request to the suspend category
 * endpoint of ChRestaurantApiService.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

class RestaurantGoodsCategoryUseCase :
    CoroutineUseCase<QueryGoodsCategoryUseCase.CategoriesRequest, RestaurantGoodsCategoryBean>() {
    override suspend fun execute(request: QueryGoodsCategoryUseCase.CategoriesRequest): BaseResponse2<RestaurantGoodsCategoryBean, ExtraData> {
        // The trace id is read through the request's getrTraceId getter and sent as a separate
        // argument; the response is returned unchecked, and nothing is cached.
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient,ChRestaurantApiService::class.java).suspendQueryGoodsCategories(request, request.getrTraceId())
    }


}
