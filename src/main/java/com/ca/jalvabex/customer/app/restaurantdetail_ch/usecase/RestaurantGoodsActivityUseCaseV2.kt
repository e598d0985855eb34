/*
 * Queries a restaurant's poster goods list as a suspend call. It turns
 * RestaurantGoodsActivityRequest into a flat string map for
 * ChRestaurantApiService.queryGoodsActivity2.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPosterGoodsListModel

class RestaurantGoodsActivityUseCaseV2 :
    CoroutineUseCase<RestaurantGoodsActivityRequest, RestaurantPosterGoodsListModel>() {

    override suspend fun execute(request: RestaurantGoodsActivityRequest): BaseResponse2<RestaurantPosterGoodsListModel, ExtraData> {
        // A service object is requested from serviceAdapterFactory with the shared retrofitClient
        // on every execute.
        val service =
            FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)

        // Null ids are sent as empty strings, and activityId is sent under the key posterId.
        val params = mutableMapOf<String, String>(
            "restaurantId" to (request.restaurantId ?: ""),
            "shippingType" to request.shippingType.toString(),
            "posterId" to (request.activityId ?: ""),
            "rTraceId" to (request.rTraceId ?: ""),
            "cartId" to (request.cartId ?: "")
        )

        // When pursuitSessionId is null the key is left out of the map, not sent as an empty
        // string.
        request.pursuitSessionId?.let {
            params["pursuitSessionId"] = it
        }

        return service.queryGoodsActivity2(params)
    }
}
