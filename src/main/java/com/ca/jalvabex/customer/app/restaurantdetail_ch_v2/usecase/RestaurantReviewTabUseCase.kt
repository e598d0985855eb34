/*
 * Loads the review tab data for a restaurant detail page. It forwards the request to the
 * restaurant API service built from the shared Retrofit client and returns the response without
 * change.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantReviewTabRequest

/**
 * 中國業務評價Tab
 */
class RestaurantReviewTabUseCase : CoroutineUseCase<ChRestaurantReviewTabRequest, RestaurantReviewTableBean>() {

    override suspend fun execute(inputParam: ChRestaurantReviewTabRequest): BaseResponse2<RestaurantReviewTableBean, ExtraData> {
        // The whole ChRestaurantReviewTabRequest is sent as one argument, so every field it
        // carries reaches the API call; a new service instance is made on each call.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
        ).suspendQueryRestaurantReviewTab(
            inputParam
        )
    }

}
