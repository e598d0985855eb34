/*
 * Declares the Retrofit calls behind restaurant search, each a POST to a fixed path whose reply
 * arrives wrapped in BaseResponse2 with ExtraData. All but the additional-order recommendation
 * return an Observable; that one suspends and hands back the wrapper directly. Dine-in requests
 * use the typed DineInSearchRequest, while the local-life, diversion, tab and newer merchant calls
 * take a raw MutableMap, so callers choose the body's field names.
 */
package com.ca.jalvabex.datasource.restaurant.search

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.api.RestaurantsSearchApi
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchResultData
import com.ca.jalvabex.customer.app.restaurantssearch.model.NewDineInSearchData
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultAdvertisementData
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendData
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendRequest
import com.ca.jalvabex.model.restaurant.search.RecommendDiversionDataBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 加购推荐列表
 */
private const val ADDITIONAL_ORDER_RECOMMEND_LIST = "/api/search/order/recommend/land/v3"
/**
 * 预选预加载列表
 */
private const val DINE_IN_RECOMMEND_LIST = "/api/search/group/recommend"
/**
 * 预选搜索列表
 */
private const val DINE_IN_SEARCH_LIST = "/api/search/group/keywordSearch"

/**
 * 本地生活搜索列表
 */
private const val LOCAL_LIFE_SEARCH_LIST = "/api/localservice/public/unauth/advertisement/takeout/search"

/**
 * 本地生活预加载列表
 */
private const val LOCAL_LIFE_RECOMMEND_LIST = "/api/localservice/public/unauth/advertisement/takeout/recommend"

/**
 * 推荐导流列表
 */
private const val RECOMMEND_DIVERSION_LIST = "/api/search/recommends/merge"

/**
 * 新预选预加载列表
 */
private const val NEW_DINE_IN_RECOMMEND_LIST = "/api/merchant-reviews/public/takeaway/merchant/recommend/list/v2"

/**
 * 新预选搜索列表
 */
private const val NEW_DINE_IN_SEARCH_LIST = "/api/merchant-reviews/public/takeaway/merchant/search/list/v2"

/**
 * MutableMap is invariant in its value type, so Kotlin writes no wildcard into these methods' JVM
 * signatures and Retrofit can read the map body types without an added annotation.
 */
interface RestaurantSearchApiService {

    /**
     * Same path as the overload below, plus an rTraceId query parameter; Retrofit drops a null
     * query value, so passing null here sends the same request as the body-only overload.
     */
    @POST(DINE_IN_RECOMMEND_LIST)
    fun requestRecommendDineInList(
        @Body request: DineInSearchRequest,
        @Query("rTraceId") rTraceId: String?
    ): Observable<BaseResponse2<DineInSearchResultData, ExtraData>>

    @POST(DINE_IN_RECOMMEND_LIST)
    fun requestRecommendDineInList(@Body request: DineInSearchRequest): Observable<BaseResponse2<DineInSearchResultData, ExtraData>>

    /**
     * Keyword-search counterpart of the dine-in recommend pair: with rTraceId "abc" the request
     * goes to the search path with ?rTraceId=abc appended, and with null it matches the overload
     * below.
     */
    @POST(DINE_IN_SEARCH_LIST)
    fun requestSearchDineInList(
        @Body request: DineInSearchRequest, @Query("rTraceId") rTraceId:String?
    ): Observable<BaseResponse2<DineInSearchResultData, ExtraData>>

    @POST(DINE_IN_SEARCH_LIST)
    fun requestSearchDineInList(@Body request: DineInSearchRequest): Observable<BaseResponse2<DineInSearchResultData, ExtraData>>

    /**
     * The local-life search and recommend calls share the SearchResultAdvertisementData reply type
     * and differ only by path, so their replies parse into the same model.
     */
    @POST(LOCAL_LIFE_SEARCH_LIST)
    fun requestSearchLocalLifeList(@Body request: MutableMap<String, Any?>): Observable<BaseResponse2<SearchResultAdvertisementData, ExtraData>>

    @POST(LOCAL_LIFE_RECOMMEND_LIST)
    fun requestRecommendLocalLifeList(@Body request: MutableMap<String, Any?>): Observable<BaseResponse2<SearchResultAdvertisementData, ExtraData>>

    @POST(RECOMMEND_DIVERSION_LIST)
    fun requestRecommendDiversionList(@Body request: MutableMap<String, Any?>): Observable<BaseResponse2<RecommendDiversionDataBean, ExtraData>>

    /**
     * Business tabs of the search result for a keyword; same endpoint as
     * RestaurantsSearchApi.requestSearchResultTab, with a raw map body.
     */
    @POST(RestaurantsSearchApi.SEARCH_RESULT_TAB)
    fun requestSearchResultTab(@Body request: MutableMap<String, Any?>): Observable<BaseResponse2<List<BizTypeMenuData>, ExtraData>>

    /**
     * New merchant list
     */
    @Domain(domainKey = "gateway")
    @POST(NEW_DINE_IN_RECOMMEND_LIST)
    fun requestSearchRecommendNewDineInList(@Body request: MutableMap<String, Any?>): Observable<BaseResponse2<NewDineInSearchData, ExtraData>>

    /**
     * New Search interface for merchant lists
     */
    @Domain(domainKey = "gateway")
    @POST(NEW_DINE_IN_SEARCH_LIST)
    fun requestSearchNewDineInList(@Body request: MutableMap<String, Any?>): Observable<BaseResponse2<NewDineInSearchData, ExtraData>>


    /**
     * As a suspend call it returns the parsed body directly; under Retrofit's coroutine support a
     * non-2xx status or a network failure is thrown, and AdditionalOrderRecommendRepository passes
     * such exceptions on to its caller.
     */
    @POST(ADDITIONAL_ORDER_RECOMMEND_LIST)
    suspend fun requestAdditionalOrderRecommendList(@Body request: AdditionalOrderRecommendRequest):BaseResponse2<AdditionalOrderRecommendData,ExtraData>

}
