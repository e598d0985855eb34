/*
 * Declares the Retrofit endpoint that posts a restaurant list request to the v4 search path and
 * emits a wrapped information list. rTraceId defaults to null, and Retrofit leaves a null query
 * value out of the URL.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChInformationListBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeFlowListApiService {
    @POST("/api/search/restaurants/v4")
    fun queryFlowList(
        @Body requestEntity: RestaurantListRequestEntity?,
        @Query("rTraceId") rTraceId: String? = null
    ): Observable<BaseResponse2<ChInformationListBean?, ExtraData?>>
}
