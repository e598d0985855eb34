/*
 * Runs a restaurant search and, when the result asks for it, a follow-up recommendation query,
 * then merges both into one row list. getObserver first gets search results, either from cached
 * SearchResultBaseInfo carried in the request or from the network. A failed search becomes an
 * ERROR_UNKNOWN response instead of an error. Only a successful result with needRecommend true
 * triggers the recommendation call, which is given the search session id. Its rows are appended
 * after the search rows, behind a header row and, for an empty filtered search, an empty-state
 * row. The emitted response is the search response itself, extended in place when recommendations
 * arrive.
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
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChSearchResultRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.convertSearchResultUIModule
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantsSearchInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendLineModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.SearchResultRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo

import io.reactivex.Observable

class ChSearchResultAndInStoreResultUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<SearchResultRestaurantsListUseCase.Request, ChRestaurantsSearchInformationBean, ExtraData>(owner) {

    override fun getObserver(request: SearchResultRestaurantsListUseCase.Request): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        // resultRequest must be non-null. The !! below runs when getObserver is called, so a null
        // throws there rather than reaching onErrorReturn.
        val resultRequest = request.resultRequest
        // recommendRequest may be null only when the search will not ask for recommendations. Its
        // !! runs inside flatMap, outside both onErrorReturn handlers, so a null there fails the
        // stream.
        val recommendRequest = request.recommendRequest
        return queryInnerInformationListObserver(
            resultRequest!!,
            request.searchResultBaseInfo
        ).onErrorReturn {
            BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }.flatMap { searchResultResponse ->
            if (searchResultResponse.isSuccess() && searchResultResponse.data?.needRecommend == true) {
                // data!! cannot fail here, because needRecommend == true implies data is non-null.
                // The search session id is written onto the recommendation request before the
                // call.
                recommendRequest!!.setSessionId(searchResultResponse.data!!.sessionId)
                getRecommendRestaurantsListObserver(recommendRequest, searchResultResponse)
                    .onErrorReturn { searchResultResponse }
            } else {
                Observable.just(searchResultResponse)
            }
        }
    }

    private fun queryInnerInformationListObserver(
            request: RestaurantListRequestEntity,
            cacheData: SearchResultBaseInfo?
    ): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        // A cached ChSearchResultRestaurantListBean skips the network. The request is then
        // ignored, and a success response without a message is built from the cache. Any other
        // type, including null, falls through to queryFlowList.
        return if (cacheData is ChSearchResultRestaurantListBean) {
            Observable.just(
                BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>().apply {
                    code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    // This uses the same field mapping and listSource "0" as the network branch,
                    // so cached and fresh results look identical downstream.
                    data = ChRestaurantsSearchInformationBean(
                        sessionId = cacheData.sessionId,
                        hasNext = cacheData.hasNext,
                        needRecommend = cacheData.needRecommend,
                        spellCheckVo = cacheData.spellCheckVo,
                        uiList = cacheData.restaurantList1.convertSearchResultUIModule(listSource = "0")
                    )
                })
        } else {
            FTRetrofitClientV3.getService(ChRestaurantsSearchResultListApiService::class.java)
                .queryFlowList(request, request.rTraceId)
                .flatMap {
                    // This mirrors
                    // ChRestaurantsSearchResultListUseCase.queryInformationListObserver field for
                    // field, keeping the server code and message, so a failed reply flows on as a
                    // response rather than an error.
                    BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>().apply {
                        code = it.code
                        message = it.message
                        data = ChRestaurantsSearchInformationBean(
                            sessionId = it.data?.sessionId,
                            hasNext = it.data?.hasNext,
                            needRecommend = it.data?.needRecommend,
                            spellCheckVo = it.data?.spellCheckVo,
                            uiList = it.data?.restaurantList1.convertSearchResultUIModule(
                                listSource = "0"
                            )
                        )
                    }.run {
                        Observable.just(this)
                    }
                }
        }
    }

    /*通过占位View的TAG 判断是什么类型的View*/
    private fun createRecommendLineModule(data: RecommendLineModuleBean): ChRestaurantPickUpUIModuleBean {
        // The row carries RECOMMEND_LINE's code as viewTag, with the header bean as content.
        return ChRestaurantPickUpUIModuleBean(
            viewTag = RestaurantsSearchResultViewTag.RECOMMEND_LINE.code,
            content = data
        )
    }

    /*通过占位View的TAG 判断是什么类型的View*/
    private fun createEmptyModule(data: SearchEmptyModuleBean): ChRestaurantPickUpUIModuleBean {
        // The row carries SEARCH_EMPTY's code as viewTag, with the empty-state bean as content.
        return ChRestaurantPickUpUIModuleBean(
            viewTag = RestaurantsSearchResultViewTag.SEARCH_EMPTY.code,
            content = data
        )
    }

    /**
     * Errors from this request are not caught by the earlier onErrorReturn; the caller falls back
     * to the search results alone.
     */
    private fun getRecommendRestaurantsListObserver(
            request: PickUpRecommendRestaurantsListUseCase.Request,
            searchResultResponse: BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>
    ): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        // The reply is mapped as in ChRecommendRestaurantsListUseCase, with rows tagged listSource
        // "1", and then merged into searchResultResponse by the map below.
        return FTRetrofitClientV3.getService(RecommendRestaurantsListApiService::class.java)
            .queryRecommendRestaurantsList(request)
            .flatMap {
                val response = BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>()
                response.code = it.code
                response.message = it.message
                response.data = ChRestaurantsSearchInformationBean(
                    sessionId = it.data?.sessionId,
                    hasNext = it.data?.hasNext,
                    uiList = it.data?.restaurantList1.convertSearchResultUIModule(listSource = "1")
                )
                Observable.just(response)
            }.map { recommendResponse ->
            // append the recommendation line and recommended restaurants after the search results
            if (recommendResponse.isSuccess()) {
                // A failed reply, a null uiList or an empty uiList leaves the search response
                // untouched, including its own sessionId and hasNext.
                recommendResponse.data?.uiList?.apply {
                    if (this.isNotEmpty()) {
                        val list = ArrayList<ChRestaurantPickUpUIModuleBean>()
                        // searchResultResponse.data and its uiList must be non-null. A null throws
                        // inside map, and the caller's onErrorReturn then emits the search
                        // response unmodified.
                        list.addAll(searchResultResponse.data!!.uiList!!)
                        // Example: 3 search rows and 5 recommendations give 3 + header + 5 = 9
                        // rows. With 0 search rows the result is header + 5 = 6, or 7 when a
                        // filter is set, because the empty-state row comes first.
                        if (searchResultResponse.data?.uiList?.isEmpty() == true) {
                            if (request.isHaveFilter()) {
                                list.add(
                                    createEmptyModule(
                                        SearchEmptyModuleBean(
                                            // Only reached for a filtered search.
                                            true
                                        )
                                    )
                                )
                            }
                            list.add(createRecommendLineModule(RecommendLineModuleBean(BaseApplication.getApplication().resources.getString(
                                R.string.pick_up_recommendations))))
                        } else {
                            list.add(createRecommendLineModule(RecommendLineModuleBean(BaseApplication.getApplication().resources.getString(R.string.pick_up_recommendations))))
                        }
                        list.addAll(recommendResponse.data!!.uiList!!)
                        // The search response is mutated only after the merged list is complete,
                        // so a throw above leaves it intact.
                        searchResultResponse.data!!.uiList = list
                        // sessionId and hasNext are replaced with the recommendation's values, so
                        // later reads of them reflect the recommendation list rather than the
                        // search.
                        searchResultResponse.data!!.sessionId =
                            recommendResponse.data?.sessionId
                        searchResultResponse.data!!.hasNext = recommendResponse.data?.hasNext
                    }
                }
            }
            // The recommendation response's own code and message are dropped, and the emitted
            // response keeps the search's code.
            searchResultResponse
        }
    }
}
