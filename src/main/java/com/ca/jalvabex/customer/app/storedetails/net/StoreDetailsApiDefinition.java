/*
 * Declares the Retrofit HTTP endpoints for a store's goods and details, each returning an RxJava
 * Observable that emits the parsed reply. Paths are relative and resolve against the base URL of
 * whatever Retrofit instance builds the interface, such as through
 * StoreDetailsApiService.getApiDefinition. Calls that wrap their result in retrofit2.Response let
 * the caller read the HTTP status and headers as well as the body; the others emit only the body.
 * @Query values go into the URL, while @Body request objects are serialized as the request body.
 */
package com.ca.jalvabex.customer.app.storedetails.net;

import androidx.annotation.Nullable;

import ca.jalvabex.lib_net.base.BaseResponse;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.net.request.CollectRequest;
import com.ca.jalvabex.customer.app.storedetails.net.request.GoodListRequest;
import com.ca.jalvabex.customer.app.storedetails.net.request.StoreDetailRequest;
import com.ca.jalvabex.customer.app.storedetails.net.request.StoreSearchRequest;
import com.ca.jalvabex.customer.app.storedetails.net.response.StoreSearchResponse;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsWrapper;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The same detail path backs getRestaurantDetail and requestRestaurant, which differ only in how
 * the reply is read: as BaseResponse2 with RestaurantsBean and ExtraData, or as BaseResponse with
 * RestaurantsBeanTidy. requestHotSells takes boxed Integers so page and limit can be null, and
 * Retrofit leaves a null query parameter out of the URL. requestCancelCollect uses the fixed path
 * collects/0 and passes its ids as the cid and ctype query parameters.
 */
public interface StoreDetailsApiDefinition {

    /**
     * Path constants are interface fields, so they are implicitly public, static and final, which
     * lets them serve as annotation values.
     */
    String categories = "api/search/goods/categories";
    String goodList = "api/search/goods/list";
    String goodsDetail = "api/search/goods/detail";
    String detail = "api/search/restaurants/detail";
    /**
     * searchGoods posts a StoreSearchRequest, whose restaurantId is an int, unlike the String ids
     * in the other calls.
     */
    String storeSearch = "api/search/goods/search";

    /**
     * 请求餐馆分类列表
     *
     * @param restaurant_id 店Id
     * @param rTraceId      追踪Id
     */
    @GET(categories)
    Observable<BaseResponse<ArrayList<GoodsCategoryBean>>> requestCategories(@Query("restaurantId") String restaurant_id, @Query("rTraceId") String rTraceId);

    /**
     * 请求商品列表
     *
     * @param request GoodListRequest
     */
    @POST(goodList)
    Observable<BaseResponse<GoodsDetailsWrapper>> requestCategoryGoods(@Body GoodListRequest request);

    /**
     * 请求商品详情
     *
     * @param goodsId      商品Id
     * @param restaurantId 店Id
     */
    @GET(goodsDetail)
    Observable<Response<BaseResponse<GoodsDetailsBeanTidy>>> requestGoodsDetail(@Query("id") String goodsId, @Query("restaurantId") String restaurantId);

    /**
     * 请求店详情
     *
     * @param request StoreDetailRequest
     * @param rTraceId      追踪Id
     */
    @POST(detail)
    Observable<BaseResponse2<RestaurantsBean, ExtraData>> getRestaurantDetail(@Body StoreDetailRequest request, @Query("rTraceId") String rTraceId);

    /**
     * 请求店详情
     *
     * @param request StoreDetailRequest
     * @param rTraceId      追踪Id
     */
    @POST(detail)
    Observable<BaseResponse<RestaurantsBeanTidy>> requestRestaurant(@Body StoreDetailRequest request, @Query("rTraceId") String rTraceId);

    /**
     * 新增收藏
     *
     * @param collectRequest CollectRequest
     */
    @POST("collects")
    Observable<Response<String>> requestCollect(@Body CollectRequest collectRequest);

    /**
     * 取消收藏
     *
     * @param cId   收藏id
     * @param cType 收藏类型
     */
    @DELETE("collects/0")
    Observable<Response<String>> requestCancelCollect(@Query("cid") String cId, @Query("ctype") String cType);

    /**
     * 热销商品
     *
     * @param restaurantId 店Id
     * @param pageNum      分页页码
     * @param pageSize     每页条数
     */
    @GET("api/search/goods/special")
    Observable<BaseResponse<ArrayList<NewBestSellingBean>>> requestHotSells(@Query("restaurantId") String restaurantId, @Nullable @Query("page") Integer pageNum,
                                                                            @Nullable @Query("limit") Integer pageSize);

    /**
     * 店内搜索
     *
     * @param request StoreSearchRequest
     */
    @POST(storeSearch)
    Observable<BaseResponse<StoreSearchResponse>> searchGoods(@Body StoreSearchRequest request);
}
