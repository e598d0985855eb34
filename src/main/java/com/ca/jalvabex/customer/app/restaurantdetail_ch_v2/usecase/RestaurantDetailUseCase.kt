/*
 * Fetches the main restaurant detail by forwarding the request to the suspend detail endpoint of a
 * newly created ChRestaurantApiService.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

class RestaurantDetailUseCase : CoroutineUseCase<ChRestaurantDetailUseCase.RestaurantDetailRequest, ChRestaurantDetailBean>() {
    override suspend fun execute(request: ChRestaurantDetailUseCase.RestaurantDetailRequest): BaseResponse2<ChRestaurantDetailBean,ExtraData> {
        // rTraceId is read from the request and passed as its own argument next to the full
        // request, and the response is returned without checking its code.
        return  FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient,ChRestaurantApiService::class.java).suspendQueryRestaurantDetailCh(request,request.rTraceId)
    }
}
