/*
 * Loads one page of local-life search results as a single response and adds recommendations when
 * the search asks for them. getObserver takes the search stream, built from cached data on the
 * request or from the search API, and turns stream errors into an ERROR_UNKNOWN response. If that
 * response succeeds and sets showRecommendList, the recommend API is called with the search's
 * session id, and mergeResponse writes the recommended items into the search response. Both API
 * paths map the raw reply into SearchResultAdvertisementUIModuleBean, with a uiList built by
 * buildUiList.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.LocalLifeSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultAdvertisementData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

import io.reactivex.Observable

class ResultLocalLifeSearchListUseCase constructor(owner: LifecycleOwner) :
    LoadingNetUseCase<LocalLifeSearchRequest, SearchResultAdvertisementUIModuleBean, ExtraData>(
        owner
    ) {
    override fun getObserver(request: LocalLifeSearchRequest): Observable<BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>> {
        // Errors are converted before flatMap, so flatMap always receives a response object and
        // the branch depends only on isSuccess, data and showRecommendList.
        return getSearchLocalLifeListObservable(request).onErrorReturn {
            BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>().apply {
                this.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
            }
        }.flatMap { searchResultResponse ->
            // When the search result asks for recommendations, fetch them and append them to the result
            if (searchResultResponse.isSuccess && searchResultResponse.data != null && (searchResultResponse.data?.showRecommendList == true)) {
                // This mutates the caller's request, so the recommend call, and any later use of
                // the same request object, sends the search's session id.
                request.sessionId = searchResultResponse.data?.sessionId
                // The result is searchResultResponse itself, changed in place by mergeResponse.
                // Errors from this call become an ERROR_UNKNOWN response, which ends paging.
                getRecommendLocalLifeListObservable(request).onErrorReturn {
                    BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>().apply {
                        this.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    }
                }.map {
                    // mergeResponse returns nothing; it edits searchResultResponse.data in place,
                    // and that same object is emitted.
                    mergeResponse(it, searchResultResponse, request.isFirstPage)
                    searchResultResponse
                }

            } else {
                // Failed responses, and responses whose showRecommendList is false or null, pass
                // through unchanged.
                Observable.just(searchResultResponse)
            }
        }

    }

    private fun getSearchLocalLifeListObservable(request: LocalLifeSearchRequest): Observable<BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>> {
        // Cached data skips the network, and the response gets a success code with no message. If
        // the cached showRecommendList is true, the recommend call still follows.
        if (request.cacheData != null && request.cacheData is SearchResultAdvertisementData) {
            val cacheData = request.cacheData as SearchResultAdvertisementData
            val response = BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>()
            response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            response.data = SearchResultAdvertisementUIModuleBean(
                cacheData.hasNext,
                cacheData.showRecommendList,
                cacheData.sessionId,
                cacheData.poiItemList,
                uiList = buildUiList(cacheData)
            )
            return Observable.just(response)
        } else {
            // A service instance is created on every call. Null request fields are still put into
            // the parameter map as null values.
            return FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient,
                RestaurantSearchApiService::class.java
            ).requestSearchLocalLifeList(
                mutableMapOf(
                    "searchKeyword" to request.searchKeyword,
                    "sessionId" to request.sessionId,
                    "entranceSource" to request.entranceSource
                )
            ).map {
                BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>().also { obj ->
                    obj.code = it.code
                    obj.message = it.message
                    // data is never null here, even when the server sent none. Its fields are then
                    // null and uiList is empty, so getObserver's showRecommendList check fails and
                    // no recommend call is made.
                    obj.data = SearchResultAdvertisementUIModuleBean(
                        it.data?.hasNext,
                        it.data?.showRecommendList,
                        it.data?.sessionId,
                        it.data?.poiItemList,
                        uiList = it.data?.let { it1 -> buildUiList(it1) } ?: arrayListOf()
                    )

                }
            }
        }
    }

    private fun getRecommendLocalLifeListObservable(request: LocalLifeSearchRequest): Observable<BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>> {
        // This uses the same three parameters as the search. sessionId has already been replaced
        // with the session id returned by the search.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, RestaurantSearchApiService::class.java)
            .requestRecommendLocalLifeList(
                mutableMapOf(
                    "searchKeyword" to request.searchKeyword,
                    "sessionId" to request.sessionId,
                    "entranceSource" to request.entranceSource
                )
            ).map {
                BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>().also { obj ->
                    obj.code = it.code
                    obj.message = it.message
                    obj.data = SearchResultAdvertisementUIModuleBean(
                        hasNext = it.data?.hasNext,
                        sessionId = it.data?.sessionId,
                        poiItemList = it.data?.poiItemList,
                        showRecommendList = it.data?.showRecommendList,
                        uiList = it.data?.let { it1 -> buildUiList(it1) } ?: arrayListOf()
                    )
                }
            }
    }

    private fun mergeResponse(
        recommendResponse: BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>,
        searchResponse: BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>,
        isFirstPage: Boolean
    ) {
        // Items are merged only for a successful recommend response with a non-empty uiList. Every
        // other outcome reaches the else branch.
        if (recommendResponse.isSuccess && recommendResponse.data != null && recommendResponse.data?.uiList?.isNotEmpty() == true) {
            // mergedList refers to the search response's own uiList, so the adds below change
            // searchResponse directly.
            val mergedList = searchResponse.data!!.uiList
            // i counts the search's own POI items. For example, a first page with 3 items gets
            // RECOMMEND_DIVIDER. A first page with 10 items, or any later page, gets
            // RECOMMEND_TITLE_CARD.
            val i = searchResponse.data?.poiItemList?.size ?: 0
            // A short first page gets a divider before the recommendations, otherwise a title card
            mergedList.add(
                MultiTypeItemData(
                    if (isFirstPage && i < 10) {
                        ResultLocalLifeSearchUIType.RECOMMEND_DIVIDER.type
                    } else {
                        ResultLocalLifeSearchUIType.RECOMMEND_TITLE_CARD.type
                    },
                    null
                )
            )
            mergedList.addAll(recommendResponse.data!!.uiList)
            // The session id and hasNext now come from the recommend response, so the next page's
            // request follows the recommendation session.
            searchResponse.data!!.sessionId = recommendResponse.data!!.sessionId
            searchResponse.data!!.hasNext = recommendResponse.data!!.hasNext
        } else {
            // Paging also stops when the recommend call succeeds but returns no items, even if the
            // search itself reported more pages.
            searchResponse.data!!.hasNext = false
        }
    }
}
