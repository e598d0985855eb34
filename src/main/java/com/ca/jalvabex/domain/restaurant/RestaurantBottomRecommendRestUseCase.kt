/*
 * Suspending use case that passes the request's restaurant id and shipping type to the repository.
 * It returns the bottom-recommendation response unchanged.
 */
package com.ca.jalvabex.domain.restaurant

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean

class RestaurantBottomRecommendRestUseCase(
    private val repository: IRestaurantApiRepository
) : CoroutineUseCase<RestaurantBottomRecommendRequest, RestaurantBottomRecommendBean>() {

    /**
     * There is no mapping, caching or error handling here; anything the repository call throws
     * leaves this method.
     */
    override suspend fun execute(request: RestaurantBottomRecommendRequest): BaseResponse2<RestaurantBottomRecommendBean, ExtraData> {
       return repository.suspendQueryRestaurantBottomRecommendRest(request.restaurantId, request.shippingType)
    }
}
