/*
 * Declares the Retrofit POST endpoint that returns the recommended restaurant list after a search,
 * with the request sent as the body.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RecommendRestaurantsListApiService {

    /**
     * rTraceId defaults to null, and Retrofit leaves a null query parameter out of the URL. The
     * caller shown never sets it.
     */
    @POST("/api/search/restaurants/takeout/search/recommend/v1")
    fun queryRecommendRestaurantsList(
        @Body request: PickUpRecommendRestaurantsListUseCase.Request,
        @Query("rTraceId") rTraceId: String? = null,
    ): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>
}
