/*
 * Retrofit declarations for three POST endpoints: restaurant list, search list and screening
 * categories. Each takes a prebuilt request body and answers with an RxJava Observable of
 * BaseResponse.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.net;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 网络请求的api
 */
public interface RestaurantApiDefinition {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path. As
     * annotation values they must stay compile-time constants.
     */
    String  restaurants = "api/search/restaurants";
    String  restaurantsSearch = "api/search/restaurants/search";
    String  screening = "api/search/restaurants/screening";

    @POST(restaurants)
    Observable<BaseResponse<RestaurantData>> requestRestaurantList(@Body RequestBody requestBody);


    @POST(restaurantsSearch)
    Observable<BaseResponse<RestaurantData>> requestRestaurantListForSearch(@Body RequestBody requestBody);

    /**
     * 获取餐馆筛选条件
     */
    @POST(screening)
    Observable<BaseResponse<List<CategoryBean>>> requestRestaurantScreen(@Body RequestBody body);

}
