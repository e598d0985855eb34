/*
 * Declares the Retrofit endpoints this feature uses for cuisine categories, screening (filter)
 * options, recommended goods and the restaurant search, each returning an RxJava Observable of a
 * BaseResponse. The three POST endpoints take the same ChScreeningRequest body, so one request
 * object can drive categories, filters and the list. Recommended goods are fetched by GET, keyed
 * only by shippingType.
 */
package com.ca.jalvabex.customer.app.chrestaurant.net;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRecommendResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChRestaurantApi {
    /*
    获取分类列表
     */
    String chCategory = "api/search/restaurants/screening/cuisines";
    /**
     * The path is relative, so Retrofit resolves it against the client's base URL.
     */
    @POST(chCategory)
    Observable<BaseResponse<CategoryBean>> requestCategoryBeanList(@Body ChScreeningRequest request);

    /*
    获取筛选信息
     */
    String chScreening = "api/search/restaurants/screening/v2";
    @POST(chScreening)
    Observable<BaseResponse<ChScreeningResponse>> requestScreening(@Body ChScreeningRequest request);

    /*
    获取推荐菜品
     */
    String chRecommend = "api/search/goods/ads/recommend";
    @GET(chRecommend)
    Observable<BaseResponse<List<ChRecommendResponse>>> requestRecommendGoods(@Query("shippingType") String shippingType);

    /**
     * Restaurant search uses the same request body as the category and screening calls, so the
     * same filter state can be sent to each.
     */
    String chSearch = "api/search/restaurants/v2";
    @POST(chSearch)
    Observable<BaseResponse<RestaurantData>> requestRestaurantList(@Body ChScreeningRequest request);

}
