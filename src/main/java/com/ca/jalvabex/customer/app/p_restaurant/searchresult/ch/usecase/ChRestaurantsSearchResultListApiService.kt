/*
 * Declares the Retrofit endpoint that posts a restaurant search request as the body and returns
 * the reply wrapped in BaseResponse2.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChSearchResultRestaurantListBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ChRestaurantsSearchResultListApiService {
    @POST("/api/search/restaurants/takeout/search/v1")
    fun queryFlowList(
            @Body requestEntity: RestaurantListRequestEntity, @Query("rTraceId") rTraceId: String? = null
    ): Observable<BaseResponse2<ChSearchResultRestaurantListBean, ExtraData>>
}
