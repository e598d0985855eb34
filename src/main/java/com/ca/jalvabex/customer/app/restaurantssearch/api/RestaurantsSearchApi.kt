/*
 * Declares the Retrofit endpoints of restaurant search. Each call is a POST that returns an RxJava
 * Observable wrapping a BaseResponse2, whose data type differs per call, with ExtraData alongside.
 * Request data travels as a @Body, except for the banner exposure report, which sends query
 * parameters instead. Paths come from the companion constants. The calls on the merchant-reviews
 * paths carry @Domain(domainKey = "gateway"), and two of those share one path and request type but
 * parse the data into different beans.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.api

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantInStoreBannerModel
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RankingListBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantDailySpecialOfferBannerSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantInStoreBannerSearchRequest
import com.ca.jalvabex.domain.restaurant.search.request.RestaurantsRecommendRequestData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RestaurantsSearchApi {

    @POST(RECOMMEND_KEYWORD)
    fun requestRestaurantsRecommend(@Body requestBody: RestaurantsRecommendRequestData?): Observable<BaseResponse2<List<RestaurantKeywordBean>, ExtraData>>

    @POST(CATEGORY)
    fun requestCategory(@Body requestBody: CategoryUseCase.Request): Observable<BaseResponse2<CategoryBean, ExtraData>>

    /**
     * With no parameters, this POST is sent with an empty body.
     */
    @POST(RANKING_LIST)
    fun requestRankingList(): Observable<BaseResponse2<List<RankingListBean>, ExtraData>>

    @POST(RESTAURANT_FAN_DEALS_BANNER_SEARCH)
    fun requestRestaurantSearchFanDealsBanner(@Body requestBody: RestaurantDailySpecialOfferBannerSearchRequest): Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>>

    /**
     * Unlike the calls above it, this one carries the gateway domain key, as do both other
     * merchant-reviews calls.
     */
    @Domain(domainKey = "gateway")
    @POST(RESTAURANT_IN_STORE_BANNER_SEARCH)
    fun requestRestaurantInStoreBanner(@Body requestBody: RestaurantInStoreBannerSearchRequest): Observable<BaseResponse2<RestaurantInStoreBannerModel, ExtraData>>

    /**
     * The in-store (local life) banner of the search result page, in the shape the result page
     * uses (SearchResultLocalLifeTopBannerInfoBean); same endpoint as requestRestaurantInStoreBanner.
     */
    @Domain(domainKey = "gateway")
    @POST(RESTAURANT_IN_STORE_BANNER_SEARCH)
    fun requestSearchResultLocalLifeBanner(@Body requestBody: RestaurantInStoreBannerSearchRequest): Observable<BaseResponse2<SearchResultLocalLifeTopBannerInfoBean, ExtraData>>

    /**
     * Business tabs of the search result (takeout, dine-in, local life); a tab may carry the first
     * page of its result (BizTypeMenuData.searchResult).
     */
    @POST(SEARCH_RESULT_TAB)
    fun requestSearchResultTab(@Body requestBody: RestaurantListRequestEntity): Observable<BaseResponse2<MutableList<BizTypeMenuData>, ExtraData>>

    @Domain(domainKey = "gateway")
    @POST(RESTAURANT_IN_STORE_BANNER_SHOW_REPORT)
    fun requestRestaurantInStoreBannerShow(
        @Query("sessionId") sessionId: String?,
        @Query("event") event: String?,
        @Query("presentation") presentation: String?,
        @Query("resource") resource: String?,
        @Query("searchKey") searchKey: String?
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Every path begins with a slash, so Retrofit resolves it against the base URL's host and
     * drops any path segment the base URL has.
     */
    companion object {
        const val RECOMMEND_KEYWORD = "/api/search/hot/word/v2"
        const val CATEGORY = "/api/search/restaurants/screening/cuisines"
        const val RANKING_LIST = "/api/search/hot/ranking"
        const val RESTAURANT_FAN_DEALS_BANNER_SEARCH = "/api/search/activity/tttj/suggest/component"
        // The show report path is this one with a Show suffix, matching the banner request to its
        // exposure report.
        const val RESTAURANT_IN_STORE_BANNER_SEARCH = "/api/merchant-reviews/public/search/entrance/delivery"
        const val RESTAURANT_IN_STORE_BANNER_SHOW_REPORT = "/api/merchant-reviews/public/search/entrance/deliveryShow"
        /** Path not known from the client sources; the server stand-in must serve it. */
        const val SEARCH_RESULT_TAB = "/api/search/restaurants/search/tabs"
    }

}
