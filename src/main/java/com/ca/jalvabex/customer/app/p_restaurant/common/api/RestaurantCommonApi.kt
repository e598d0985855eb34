/*
 * Declares the Retrofit endpoints for restaurant search lists, favourite restaurant collections
 * and two market goods blocks, each a POST whose request object is sent as the body. Every method
 * returns an RxJava Observable of BaseResponse2 with ExtraData, so the HTTP call runs only once it
 * is subscribed, and each endpoint fixes its own payload type. Restaurant lists come in pairs on
 * the same RestaurantListRequestEntity: a mini variant yields MiniRestaurantListBean and a full
 * variant yields InformationListBean. RestaurantCommonApiRepository obtains the implementation
 * from FTRetrofitClientV3.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketBestSellersGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean
import com.ca.jalvabex.customer.app.market.home.usecase.MarketBestSellersGoodsRequest
import com.ca.jalvabex.customer.app.market.home.usecase.MarketCategoryGoodsRequest
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteListBean
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.CancelRestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.RestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RestaurantCommonApi {
    @POST("/api/search/restaurants/takeout/list/v1")
    fun requestMiniRestaurantList(
        @Body requestEntity: RestaurantListRequestEntity,
        @Query("rTraceId")       traceId : String? = null): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>

    /**
     * Unlike its siblings, traceId has no default, so every caller must pass it explicitly; null
     * is still accepted and is then left out of the query.
     */
    @POST("/api/search/restaurants/v3")
    fun requestRestaurantList(
        @Body requestEntity: RestaurantListRequestEntity,
        @Query("rTraceId")       traceId : String?): Observable<BaseResponse2<InformationListBean, ExtraData>>

    /**
     * Same body and mini payload as requestMiniRestaurantList; only the super coupon path differs.
     */
    @POST("/api/search/restaurants/superCoupon/mini/list/v1")
    fun requestSuperCouponMiniRestaurantList(
        @Body requestEntity: RestaurantListRequestEntity,
        @Query("rTraceId")       traceId : String? = null): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>

    /**
     * Full-list counterpart of the super coupon mini list, returning InformationListBean for the
     * same request entity.
     */
    @POST("/api/search/restaurants/superCoupon/list/v1")
    fun requestSuperCouponRestaurantList(
        @Body requestEntity: RestaurantListRequestEntity,
        @Query("rTraceId")       traceId : String? = null): Observable<BaseResponse2<InformationListBean, ExtraData>>

    /**
     * Member mini list: same request shape and MiniRestaurantListBean payload as the other mini
     * endpoints.
     */
    @POST("/api/search/restaurants/member/mini/list/v1")
    fun requestMemberMiniRestaurantList(
        @Body requestEntity: RestaurantListRequestEntity,
        @Query("rTraceId")       traceId : String? = null): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>

    /**
     * Full member list, returning InformationListBean; traceId is optional here as in the other
     * list endpoints.
     */
    @POST("/api/search/restaurants/member/list/v1")
    fun requestMemberRestaurantList(
        @Body requestEntity: RestaurantListRequestEntity,
        @Query("rTraceId")       traceId : String? = null): Observable<BaseResponse2<InformationListBean, ExtraData>>

    @POST("/api/search/collect/restaurants/list/land")
    fun requestFavouriteMiniRestaurantList(
        @Body requestEntity: RestaurantFavouriteListRequest?): Observable<BaseResponse2<MiniRestaurantFavouriteListBean, ExtraData>>

    /**
     * Takes the same request type as the mini favourite list; the path adds a trailing en segment
     * and the payload is RestaurantFavouriteListBean.
     */
    @POST("/api/search/collect/restaurants/list/land/en")
    fun requestFavouriteRestaurantList(@Body requestEntity: RestaurantFavouriteListRequest?): Observable<BaseResponse2<RestaurantFavouriteListBean, ExtraData>>


    /**
     * The payload is typed Any, so callers can rely only on the BaseResponse2 envelope and not on
     * a typed body.
     */
    @POST("/api/search/collect/restaurants/bathUnCollect")
    fun cancelFavouriteMiniRestaurantList(
        @Body requestEntity: CancelRestaurantFavouriteListRequest?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 精选爆品
     */
    @POST("/api/search/block/hot")
    fun queryMarketBestSellersGoodsList(@Body request : MarketBestSellersGoodsRequest?): Observable<BaseResponse2<MarketBestSellersGoodsBean, ExtraData>>

    /**
     * 近期热门
     */
    @POST("api/search/block/custom")
    fun queryMarketCategoryGoodsList(@Body request : MarketCategoryGoodsRequest?): Observable<BaseResponse2<MutableList<MarketCategoryGoodsBean?>?, ExtraData>>
}
