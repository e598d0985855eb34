package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Chinese restaurant landing page list: the same request as the simple landing page
 * (RestaurantApi.RESTAURANT_SIMPLE_LANDING), answered with mini restaurant rows.
 */
interface ChLandingPageRestaurantListApi {

    /**
     * No file in the tree names this path. It is the simple landing path with the "/ch" suffix
     * that the pursuit landing list uses for its Chinese (mini row) variant; to be confirmed.
     */
    @POST("/wechat_v2/api/search/discount/restaurant/land/ch")
    fun queryChLandingPageRestaurantList(@Body request: RestaurantLandingUseCase.Request?): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>
}
