/*
 * Wraps each RestaurantCommonApi endpoint in a method that gets the interface from
 * FTRetrofitClientV3 and passes the request through unchanged, returning that endpoint's
 * Observable as is. The class holds no state, so any instance works the same and the methods can
 * be called in any order. Full restaurant lists copy the entity's rTraceId into the query
 * parameter, while mini lists rely on the interface default and send none. Nothing subscribes
 * here, so the caller decides when, and on which scheduler, each request runs.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.api

import ca.jalvabex.lib_net.FTRetrofitClientV3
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

class RestaurantCommonApiRepository {
    /**
     * traceId is not passed, so the interface default of null applies and no rTraceId is sent,
     * even when request.rTraceId is set.
     */
    fun queryMiniRestaurantList(request: RestaurantListRequestEntity): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestMiniRestaurantList(request)
    }

    /**
     * Passes request.rTraceId as the rTraceId query, so the value on the entity goes out in the
     * URL as well as in the body.
     */
    fun queryRestaurantList(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestRestaurantList(request,request.rTraceId)
    }

    /**
     * Like queryMiniRestaurantList, this leaves out the trace id and calls the super coupon mini
     * path.
     */
    fun querySuperCouponMiniRestaurantList(request: RestaurantListRequestEntity): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestSuperCouponMiniRestaurantList(request)
    }

    /**
     * Copies request.rTraceId into the query, matching queryRestaurantList but on the super coupon
     * full-list path.
     */
    fun querySuperCouponRestaurantList(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestSuperCouponRestaurantList(request,request.rTraceId)
    }

    /**
     * Member mini list; it sends no trace id, as with the other mini queries.
     */
    fun queryMemberMiniRestaurantList(request: RestaurantListRequestEntity):Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestMemberMiniRestaurantList(request)
    }

    /**
     * Member full list; request.rTraceId is forwarded as the query parameter.
     */
    fun queryMemberRestaurantList(request: RestaurantListRequestEntity): Observable<BaseResponse2<InformationListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestMemberRestaurantList(request,request.rTraceId)
    }

    /**
     * The nullable request goes straight through and is not replaced by an empty one, so null
     * reaches Retrofit's body handling.
     */
    fun queryMiniFavouriteRestaurantList(request: RestaurantFavouriteListRequest?): Observable<BaseResponse2<MiniRestaurantFavouriteListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestFavouriteMiniRestaurantList(request)
    }

    /**
     * Same request type as the mini favourite query, but the payload is
     * RestaurantFavouriteListBean from the en endpoint.
     */
    fun queryFavouriteRestaurantList(requestEntity: RestaurantFavouriteListRequest?): Observable<BaseResponse2<RestaurantFavouriteListBean, ExtraData>>{
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).requestFavouriteRestaurantList(requestEntity)
    }

    fun cancelFavouriteMiniRestaurantList(
        requestEntity: CancelRestaurantFavouriteListRequest?
    ):Observable<BaseResponse2<Any, ExtraData>>{
        // The result carries an untyped payload, so the outcome has to be read from the
        // BaseResponse2 envelope itself.
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).cancelFavouriteMiniRestaurantList(requestEntity)
    }

    /**
     * 精选爆品
     */
    fun queryMarketBestSellersGoodsList(request : MarketBestSellersGoodsRequest?): Observable<BaseResponse2<MarketBestSellersGoodsBean, ExtraData>>{
        // Passes the request to the best sellers block endpoint without changing it.
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).queryMarketBestSellersGoodsList(request)
    }

    /**
     * 近期热门
     */
    fun queryMarketCategoryGoodsList(request : MarketCategoryGoodsRequest?): Observable<BaseResponse2<MutableList<MarketCategoryGoodsBean?>?, ExtraData>>{
        // Both the list and its entries may be null, so callers need null checks before they
        // iterate over the data.
        return FTRetrofitClientV3.create(RestaurantCommonApi::class.java).queryMarketCategoryGoodsList(request)
    }
}
