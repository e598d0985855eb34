/*
 * Declares two Retrofit POST calls to the same share endpoint. The caller supplies the last path
 * segment and any object as the body, and gets back share-entity responses.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MarketingApi {
    /**
     * RxJava variant. The request goes out when the returned Observable is subscribed, and path
     * fills the {path} segment.
     */
    @POST("/api/smart/marketing/app/public/share/{path}")
    fun getShareInfo(
        @Path(value = "path")
        path: String,
        @Body
        requestParam: Any
    ): Observable<BaseResponse2<RestaurantShareEntity, ExtraData>>

    /**
     * Coroutine variant of the same endpoint. It must be called from a coroutine and returns the
     * response body directly.
     */
    @POST("/api/smart/marketing/app/public/share/{path}")
    suspend fun suspendGetShareInfo(
        @Path(value = "path")
        path: String,
        @Body
        requestParam: Any
    ): BaseResponse2<RestaurantShareEntity, ExtraData>
}
