/*
 * Runs a dine-in search and, when the server asks for it, chains a recommendation request whose
 * items are added after the search hits. The search reply is converted to DineInSearchInfoData
 * with the tag "1". If it succeeds with data and isNeedRecommend is true, its sessionId is written
 * into the caller's request before the recommendation call. mergeResponse then changes the search
 * response in place before it is emitted. Network errors in either step become ERROR_UNKNOWN
 * responses, so the stream emits a response instead of failing.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInResultViewType
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchInfoData
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchResultData
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.model.convertToDineInSearchInfoData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService

import io.reactivex.Observable

/**
 * dine in 搜索结果列表获取
 */
class DineInSearchResultListUseCase(owner: LifecycleOwner) : LoadingNetUseCase<DineInSearchRequest, DineInSearchInfoData, ExtraData>(owner) {

    //dine in 的推荐列表的接口
    private val recommendUseCase = DineInRecommendListUseCase(owner)

    override fun getObserver(request: DineInSearchRequest): Observable<BaseResponse2<DineInSearchInfoData, ExtraData>> {
        return getAllDineInListObservable(request)
    }

    /**
     * 获取所有的 dine in 列表的接口信息
     */
    private fun getAllDineInListObservable(parameters: DineInSearchRequest): Observable<BaseResponse2<DineInSearchInfoData, ExtraData>> {
        // Emits one response per search reply: either the search response alone, or the same
        // object after the recommendations are merged into it.
        return getSearchDineInInformationListObservable(parameters).flatMap { searchResponse ->
            if (searchResponse.isSuccess && searchResponse.data != null && (searchResponse.data as? DineInSearchInfoData)?.isNeedRecommend == true) {
                // This changes the caller's request object, so the caller sees the new sessionId
                // after the call.
                parameters.sessionId = (searchResponse.data as? DineInSearchInfoData)?.sessionId
                return@flatMap recommendUseCase.getRecommendDineInInformationObservable(parameters)
                        .onErrorReturn {
                            BaseResponse2<DineInSearchInfoData, ExtraData>().apply {
                                code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                            }
                        }
                        .map { recommendResponse ->
                            //合并相关的列表信息
                            mergeResponse(recommendResponse, searchResponse)
                            // The merged search response is emitted, not the recommendation
                            // response.
                            searchResponse
                        }
            }
            return@flatMap Observable.just(searchResponse)
        }
    }

    /**
     * 将列表合并到search的列表中来
     */
    private fun mergeResponse(recommendResponse: BaseResponse2<DineInSearchInfoData, ExtraData>, searchResponse: BaseResponse2<DineInSearchInfoData, ExtraData>) {
        // Only called after searchResponse.data was checked non-null, which the !! uses below rely
        // on. With recommendations the list becomes the search items, or one EMPTY_VIEW if there
        // were none, then a RECOMMEND_DIVIDER_VIEW, then the recommendations. For example, 0 hits
        // and 3 recommendations give 5 items.
        if (recommendResponse.isSuccess && recommendResponse.data != null && recommendResponse.data.listData.isNotEmpty()) {
            val searchListData = searchResponse.data!!.listData
            //为空直接加入空的view 然后加入推荐的分割和标题的view
            if (searchListData.isEmpty()) {
                searchListData.add(MultipleDineInListData(itemType = DineInResultViewType.EMPTY_VIEW))
            }
            searchListData.add(MultipleDineInListData(itemType = DineInResultViewType.RECOMMEND_DIVIDER_VIEW))
            searchListData.addAll(recommendResponse.data.listData)
            // sessionId and hasNext now come from the recommendation list, so any next-page
            // decision uses its values and not the search's.
            searchResponse.data!!.sessionId = recommendResponse.data.sessionId
            searchResponse.data!!.hasNext = recommendResponse.data.hasNext
        } else {
            // With no usable recommendations (a failed call, null data or an empty list), hasNext
            // becomes false even if the search reported more pages.
            searchResponse.data!!.hasNext = false
        }
    }

    private fun getSearchDineInInformationListObservable(parameters: DineInSearchRequest): Observable<BaseResponse2<DineInSearchInfoData, ExtraData>> {
        return getSearchDineInListObservable(parameters)
                .onErrorReturn {
                    BaseResponse2<DineInSearchResultData, ExtraData>().apply {
                        code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    }
                }
                .map { response ->
                    BaseResponse2<DineInSearchInfoData, ExtraData>().apply {
                        code = response.code
                        if (response.data != null) {
                            // The tag "1" differs from the "2" that the recommendation use case
                            // passes for the same conversion.
                            data = (response.data as DineInSearchResultData).convertToDineInSearchInfoData("1")
                        }
                    }
                }
    }

    /**
     * 获取搜索dine in列表的接口
     */
    private fun getSearchDineInListObservable(parameters: DineInSearchRequest): Observable<BaseResponse2<DineInSearchResultData, ExtraData>> {
        val service = FTRetrofitClientV3.serviceAdapterFactory
                .create(FTRetrofitClientV3.retrofitClient, RestaurantSearchApiService::class.java)
        // As in the recommendation use case, a null or empty rTraceId is left out of the call.
        return if (parameters.rTraceId.isNullOrEmpty()) {
            service.requestSearchDineInList(request = parameters)
        } else {
            service.requestSearchDineInList(request = parameters, rTraceId = parameters.rTraceId)
        }
    }

}
