/*
 * Declares the Retrofit POST endpoints that return a PickUpRestaurantsListBean, one for the pickup
 * restaurant search and one for recommended restaurants. Each endpoint has two overloads: one
 * sends only the request body, and the other also sends a trace id as a query parameter.
 */
package com.ca.jalvabex.customer.app.pickupv2.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase;
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * desc: PickUpRestaurantsApi
 */
public interface PickUpApi {

    String PICK_UP_RESTAURANTS_LIST = "/wechat_v2/api/search/pickupV2";

    @POST(PICK_UP_RESTAURANTS_LIST)
    Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> queryPickUpRestaurantsList(@Body PickUpRestaurantsListUseCase.Request body);


    /**
     * Same path and body as the overload above, with saTraceId appended as the rTraceId query
     * parameter.
     */
    @POST(PICK_UP_RESTAURANTS_LIST)
    Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> queryPickUpRestaurantsList(@Body PickUpRestaurantsListUseCase.Request body, @Query(value = "rTraceId") String saTraceId);


    /**
     * Used by both recommend overloads and returns the same response bean as the pickup search.
     */
    String RECOMMEND_RESTAURANTS_LIST = "/wechat_v2/api/search/restaurants/v3/recommend";

    @POST(RECOMMEND_RESTAURANTS_LIST)
    Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> queryRecommendRestaurantsList(@Body PickUpRecommendRestaurantsListUseCase.Request body);


    /**
     * Same path and body as the overload above, with saTraceId added as the rTraceId query
     * parameter.
     */
    @POST(RECOMMEND_RESTAURANTS_LIST)
    Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> queryRecommendRestaurantsList(@Body PickUpRecommendRestaurantsListUseCase.Request body, @Query(value = "rTraceId") String saTraceId);

}
