/*
 * Removes a restaurant from the user's favourites. It reuses the request type of
 * DoCollectRestaurantUseCase and calls the cancel-collect endpoint of the restaurant API service.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService

class UnfavoriteRestaurantUseCase : CoroutineUseCase<DoCollectRestaurantUseCase.Request, @JvmSuppressWildcards Any>() {

    override suspend fun execute(inputParam: DoCollectRestaurantUseCase.Request): BaseResponse2<Any, ExtraData> {
        // The request and its trace id from getrTraceId() go in as two separate arguments; the
        // response data is typed Any.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .suspendCancelCollectRestaurant(inputParam, inputParam.getrTraceId())
    }
}
