/*
 * Declares the Retrofit POST call that fetches the plain pick-up restaurant list. It sends the
 * request as the body and rTraceId as a query parameter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 拉取自提餐厅列表
 */
interface ChPickupRestaurantApiService {

    /**
     * rTraceId is non-null here, unlike in the recommend call, where it defaults to null.
     */
    @POST("/api/search/restaurants/pickup/list/v1")
    fun requestRestaurantList(@Body request: PickUpRestaurantsListUseCase.Request,
                              @Query("rTraceId") rTraceId: String): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>

}
