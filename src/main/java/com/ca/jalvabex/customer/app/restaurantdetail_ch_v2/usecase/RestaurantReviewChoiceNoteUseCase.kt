/*
 * Queries a restaurant's review choice note. Only the id from RestaurantReviewChoiceNoteRequest is
 * passed to the restaurant API service built from the shared Retrofit client.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote

class RestaurantReviewChoiceNoteUseCase : CoroutineUseCase<RestaurantReviewChoiceNoteRequest, DineInChoiceNote>() {

    override suspend fun execute(inputParam: RestaurantReviewChoiceNoteRequest): BaseResponse2<DineInChoiceNote, ExtraData> {
        // Only restaurantId is sent, even when it is null; the server response is returned as is.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
        ).suspendQueryRestaurantReviewChoiceNote(
            inputParam.restaurantId
        )
    }

}
