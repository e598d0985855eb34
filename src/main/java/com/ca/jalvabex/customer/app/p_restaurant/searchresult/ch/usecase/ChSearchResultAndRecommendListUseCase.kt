/*
 * Builds the CH search result page data: it loads the search results first and, only when that
 * call succeeds and its data asks for recommendations, loads a recommend list and appends it after
 * the results. Both calls turn any error into a failed response, so the stream emits a response
 * instead of an error. The search request and the recommend request are both taken from the one
 * incoming request. When a merge happens, the search response object itself is changed and
 * returned.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.convertSearchResultUIModule
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantsSearchInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.SearchResultRestaurantsListUseCase

import io.reactivex.Observable

/**
 *CH 搜索结果页转换用例
 */
class ChSearchResultAndRecommendListUseCase(owner: LifecycleOwner)  :
    LoadingNetUseCase<SearchResultRestaurantsListUseCase.Request, ChRestaurantsSearchInformationBean, ExtraData>(owner) {

    /**
     * Created on first use with the same owner. It supplies the search call that the recommend
     * list is merged into.
     */
    private val restaurantsSearchResultListUseCase: ChRestaurantsSearchResultListUseCase by lazy {
        ChRestaurantsSearchResultListUseCase(owner)
    }

    /**
     * The result is always the search response. It comes back untouched when the search fails,
     * needs no recommendation, or the recommend call gives no rows. Otherwise it carries the
     * merged list and the recommend session and paging values.
     */
    override fun getObserver(request: SearchResultRestaurantsListUseCase.Request): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        //搜索结果
        val restaurantsListRequest = request.resultRequest
        //推荐列表请求
        val recommendRestaurantsListRequest = request.recommendRequest
        return restaurantsSearchResultListUseCase
            .queryInformationListObserver(restaurantsListRequest!!)
            .onErrorReturn {
                // With the unknown-error code this response fails the isSuccess check below, so
                // the flatMap passes it straight through without a recommend call.
                BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>().apply {
                    code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }.flatMap { searchResultResponse ->
                if (searchResultResponse.isSuccess && searchResultResponse.data?.isNeedRecommend() == true) {
                    // Writes the search session id into the recommend request before it is sent,
                    // so the two calls share one session.
                    recommendRestaurantsListRequest?.setSessionId(searchResultResponse.data?.sessionId)
                    // As with the search call, errors here are converted to a failed response, so
                    // a failed recommend request returns the search response untouched.
                    return@flatMap getRecommendRestaurantsListObserver(recommendRestaurantsListRequest!!)
                        .onErrorReturn {
                            BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>().apply {
                                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                            }
                        }.map { recommendListResponse ->
                        if (recommendListResponse.isSuccess && !recommendListResponse.data?.uiList.isNullOrEmpty()) {
                            // Row order is search results, then the empty module (only when there
                            // are no results and the request has a filter), then the divider, then
                            // recommendations. For example, 2 results and 3 recommendations give
                            // [s1, s2, divider, r1, r2, r3], and 0 results with a filter give
                            // [empty, divider, r1, r2, r3].
                            val list: MutableList<ChRestaurantPickUpUIModuleBean> = ArrayList()
                            list.addAll(searchResultResponse.data!!.uiList)
                            if (searchResultResponse.data?.uiList.isNullOrEmpty()) {
                                //搜索结果为0且有筛选条件
                                if (recommendRestaurantsListRequest.isHaveFilter) {
                                    //添加搜索为空模块
                                    list.add(createEmptyModule(SearchEmptyModuleBean(true)))
                                }
                                //添加推荐分割线
                                list.add(
                                    createRecommendLineModule(
                                        RecommendLineModuleBean(
                                            BaseApplication.getApplication().resources
                                                .getString(R.string.pick_up_recommendations)
                                        )
                                    )
                                )
                            } else {
                                //添加推荐分割线
                                list.add(
                                    createRecommendLineModule(
                                        RecommendLineModuleBean(
                                            BaseApplication.getApplication().resources
                                                .getString(R.string.pick_up_recommendations)
                                        )
                                    )
                                )
                            }
                            //添加推荐餐厅
                            list.addAll(recommendListResponse.data!!.uiList)
                            //重新赋值
                            searchResultResponse.data!!.uiList = list
                            // Session id and hasNext are replaced by the recommend list's values,
                            // so paging from here on follows the recommend list rather than the
                            // search.
                            searchResultResponse.data!!.sessionId =
                                recommendListResponse.data!!.sessionId
                            searchResultResponse.data!!.hasNext =
                                recommendListResponse.data!!.hasNext
                        }
                        searchResultResponse
                    }
                } else {
                    // No recommend call is made; wrapping the response in just matches the
                    // Observable type the flatMap must return.
                    Observable.just(searchResultResponse)
                }
            }
    }

    /**
     * 推荐列表请求
     */
    private fun getRecommendRestaurantsListObserver(request: PickUpRecommendRestaurantsListUseCase.Request): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RecommendRestaurantsListApiService::class.java)
            .queryRecommendRestaurantsList(request)
            .flatMap {
                // Reshapes the recommend response into the same bean type as the search result so
                // the two lists can be merged.
                val response = BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>()
                // Copying the code and message lets the caller's isSuccess check reflect the
                // server's answer to this call.
                response.code = it.code
                response.message = it.message
                // Only restaurantList1 becomes UI modules. When data is null, sessionId and
                // hasNext are null too.
                val uiList1List = it.data?.restaurantList1.convertSearchResultUIModule("1")
                val isHasNext = it.data?.hasNext
                val sessionId = it.data?.sessionId
                response.data = ChRestaurantsSearchInformationBean(
                    sessionId = sessionId,
                    hasNext = isHasNext,
                    uiList = uiList1List
                )
                return@flatMap Observable.just(response)
            }
    }


    /**
     * Wraps the divider data in a list module tagged with the RECOMMEND_LINE code.
     */
    private fun createRecommendLineModule(data: RecommendLineModuleBean): ChRestaurantPickUpUIModuleBean =
        ChRestaurantPickUpUIModuleBean(RestaurantsSearchResultViewTag.RECOMMEND_LINE.code, data)

    private fun createEmptyModule(data: SearchEmptyModuleBean): ChRestaurantPickUpUIModuleBean =
        ChRestaurantPickUpUIModuleBean(RestaurantsSearchResultViewTag.SEARCH_EMPTY.code, data)
}
