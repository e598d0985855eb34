package com.ca.jalvabex.customer.app.p_main.home.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ChRestaurantFilterApiService {
    /**
     * Loads the shortcut buttons and full filter blocks for the restaurant list; the request is
     * sent as the POST body.
     */
    @POST("/api/search/restaurants/v4/filter")
    fun queryRestaurantFilter(
        @Body request: ChRestaurantFilterRequest
    ): Observable<BaseResponse2<ChRestaurantFilterBean?, ExtraData>>
}
