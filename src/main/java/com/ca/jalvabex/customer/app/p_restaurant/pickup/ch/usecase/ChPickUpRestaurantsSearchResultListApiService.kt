/*
 * Declares the Retrofit endpoint for pickup restaurant search, which posts the request as the
 * body.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChPickUpRestaurantBean
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ChPickUpRestaurantsSearchResultListApiService {

    @POST("/api/search/restaurants/pickup/search/v1")
    fun queryFlowList(
        @Body requestEntity: PickUpRestaurantsListUseCase.Request, @Query("rTraceId") rTraceId: String? = null
    ): Observable<BaseResponse2<ChPickUpRestaurantBean, ExtraData>>
}
