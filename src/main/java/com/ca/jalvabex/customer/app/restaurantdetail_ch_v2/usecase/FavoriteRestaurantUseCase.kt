/*
 * Sends a restaurant collect request through the shared V3 Retrofit client and returns the
 * service's response unchanged as a coroutine use case result.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean

class FavoriteRestaurantUseCase :
    CoroutineUseCase<DoCollectRestaurantUseCase.Request, DoCollectRestaurantBean>() {
    override suspend fun execute(
        request: DoCollectRestaurantUseCase.Request
    ): BaseResponse2<DoCollectRestaurantBean, ExtraData> {
        // As in the cart use case, the proxy is created per call, but only the request and its
        // getrTraceId() value are passed, with no second trace id.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .suspendCollectRestaurant(request, request.getrTraceId())
    }
}
