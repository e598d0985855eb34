/*
 * Loads one page of dine-in search results and, when the result says recommendations should be
 * shown, fetches a recommendation page and appends it to that same result. getObserver first takes
 * the primary response from getSearchDineInListObservable, which is rebuilt from request.cacheData
 * or fetched from the network. It then calls getRecommendSearchDineInListObservable only when that
 * response succeeded with showRecommendList true. mergeResponse folds the second response into the
 * first. Failures of either call become responses with the unknown-error code instead of stream
 * errors.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInResultViewType
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.model.NewDineInSearchData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService

import io.reactivex.Observable

class NewDineInSearchResultListUseCase(lifecycleOwnerCompat: LifecycleOwner) :
    LoadingNetUseCase<NewDineInListRequest, NewDineInSearchData, ExtraData>(lifecycleOwnerCompat) {

    override fun getObserver(request: NewDineInListRequest): Observable<BaseResponse2<NewDineInSearchData, ExtraData>> {
        return getSearchDineInListObservable(request)
            .onErrorReturn {
                val errorResponse = BaseResponse2<NewDineInSearchData, ExtraData>()
                errorResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                return@onErrorReturn errorResponse
            }.flatMap {
                // When the search result asks for recommendations, fetch them and append them to this result
                if (it.isSuccess && it.data != null && it.data!!.showRecommendList == true) {
                    // The recommendation call builds its parameters from this same request object,
                    // so the search's session id is written into it first. The caller's request is
                    // mutated by this step.
                    request.sessionId = it.data!!.sessionId
                    // A failed recommendation call becomes an unknown-error response, and
                    // mergeResponse treats it as having no recommendations.
                    return@flatMap getRecommendSearchDineInListObservable(request).onErrorReturn {
                        val recommendErrorResponse = BaseResponse2<NewDineInSearchData, ExtraData>()
                        recommendErrorResponse.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                        return@onErrorReturn recommendErrorResponse
                    }.map { recommendResponse ->
                        mergeResponse(recommendResponse, it)
                        // mergeResponse edits the search response in place, so the search
                        // response, not the recommendation response, is emitted.
                        return@map it
                    }
                }
                return@flatMap Observable.just(it)
            }
    }

    /**
     * This call uses the same six parameters as the search call but a different endpoint. Its
     * sessionId is the one copied from the search result.
     */
    private fun getRecommendSearchDineInListObservable(request: NewDineInListRequest): Observable<BaseResponse2<NewDineInSearchData, ExtraData>>  {
        return FTRetrofitClientV3.requestService(RestaurantSearchApiService::class.java).requestSearchRecommendNewDineInList(mutableMapOf(
            Pair("searchKeyword", request.searchKeyword),
            Pair("sessionId", request.sessionId),
            Pair("source", request.source),
            Pair("page", request.page),
            Pair("tabType", request.tabType),
            Pair("businessCategoryList", request.businessCategoryList)
        )).map {
            val baseResponse = BaseResponse2<NewDineInSearchData, ExtraData>()
            baseResponse.code = it.code
            baseResponse.message = it.message
            val data = NewDineInSearchData(it.data?.hasNext, it.data?.showRecommendList, it.data?.poiInfoList, it.data?.sessionId)
            data.uiList = it.data?.convertPoListToUIList()?: arrayListOf()
            baseResponse.data = data
            return@map baseResponse
        }
    }

    /**
     * Appends the recommendations to the search uiList in place. If the recommendations failed,
     * are missing or are empty, only hasNext is cleared. Otherwise the list gets an empty-state
     * row if it had no rows, then a divider, then the recommendation rows. sessionId and hasNext
     * are then taken from the recommendation page. Example: an empty search list plus three
     * recommendation rows gives EMPTY_VIEW, RECOMMEND_DIVIDER_VIEW and the three rows, five
     * entries. The !! calls rely on getObserver having checked that data is not null.
     */
    private fun mergeResponse(recommendResponse: BaseResponse2<NewDineInSearchData, ExtraData>, searchResponse: BaseResponse2<NewDineInSearchData, ExtraData>) {
        if (!recommendResponse.isSuccess || recommendResponse.data == null || recommendResponse.data.uiList.isEmpty()) {
            searchResponse.data!!.hasNext = false
            return
        }
        val searchResultUIList = searchResponse.data!!.uiList
        if (searchResultUIList.isEmpty()) {
            searchResultUIList.add(MultipleDineInListData(DineInResultViewType.EMPTY_VIEW))
        }
        searchResultUIList.add(MultipleDineInListData(DineInResultViewType.RECOMMEND_DIVIDER_VIEW))
        searchResultUIList.addAll(recommendResponse.data.uiList)

        searchResponse.data!!.sessionId = recommendResponse.data.sessionId
        searchResponse.data!!.hasNext = recommendResponse.data.hasNext
    }

    private fun getSearchDineInListObservable(request: NewDineInListRequest): Observable<BaseResponse2<NewDineInSearchData, ExtraData>> {
        // A cached page skips the network and is reported with the success code. It still goes
        // through getObserver's flatMap, so a cached result with showRecommendList true still
        // triggers a live recommendation call.
        if (request.cacheData != null && request.cacheData is NewDineInSearchData) {
            val cacheData = request.cacheData as NewDineInSearchData
            val baseResponse = BaseResponse2<NewDineInSearchData, ExtraData>()
            baseResponse.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            val uiData = NewDineInSearchData(cacheData.hasNext, cacheData.showRecommendList, cacheData.poiInfoList, cacheData.sessionId)
            // uiList is rebuilt from the cached raw list rather than taken from cacheData's
            // uiList.
            uiData.uiList = cacheData.convertPoListToUIList()
            baseResponse.data = uiData
            return Observable.just(baseResponse)
        }
        return FTRetrofitClientV3.requestService(RestaurantSearchApiService::class.java).requestSearchNewDineInList(mutableMapOf(
            Pair("searchKeyword", request.searchKeyword),
            Pair("sessionId", request.sessionId),
            Pair("source", request.source),
            Pair("page", request.page),
            Pair("tabType", request.tabType),
            Pair("businessCategoryList", request.businessCategoryList)
        )).map {
            val baseResponse = BaseResponse2<NewDineInSearchData, ExtraData>()
            baseResponse.code = it.code
            baseResponse.message = it.message
            val data = NewDineInSearchData(it.data?.hasNext, it.data?.showRecommendList, it.data?.poiInfoList, it.data?.sessionId)
            // With no data in the body, every field is null and uiList is an empty list, so
            // mergeResponse can still append to it.
            data.uiList = it.data?.convertPoListToUIList()?: arrayListOf()
            baseResponse.data = data
            return@map baseResponse
        }
    }

}
