/*
 * Requests the newer dine-in recommendation list and rebuilds it for display. The request fields
 * are sent as a string-keyed map, and missing values such as a null sessionId go into the map as
 * null entries. Each reply is copied into a new NewDineInSearchData. Its uiList is built from the
 * raw data by convertPoListToUIList, or is an empty list when the reply has no data.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.NewDineInSearchData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService

import io.reactivex.Observable

/**
 * dine in 的推荐列表
 */
class NewDineInRecommendListUseCase(lifecycleOwnerCompat: LifecycleOwner) : LoadingNetUseCase<NewDineInListRequest, NewDineInSearchData, ExtraData>(lifecycleOwnerCompat) {
    override fun getObserver(request: NewDineInListRequest): Observable<BaseResponse2<NewDineInSearchData, ExtraData>> {
        return getRecommendSearchDineInListObservable(request)
    }

    /**
     * 执行获取推荐dine in的list的接口
     */
    private fun getRecommendSearchDineInListObservable(parameters: NewDineInListRequest): Observable<BaseResponse2<NewDineInSearchData, ExtraData>> {
        // A new service proxy is created for each request.
        return FTRetrofitClientV3.serviceAdapterFactory
                .create(FTRetrofitClientV3.retrofitClient, RestaurantSearchApiService::class.java)
                .requestSearchRecommendNewDineInList(
                        mutableMapOf<String, Any?>("searchKeyword" to parameters.searchKeyword,
                                "sessionId" to parameters.sessionId,
                                "source" to parameters.source,
                                "page" to parameters.page,
                                "tabType" to parameters.tabType,
                                "businessCategoryList" to parameters.businessCategoryList
                        )
                )
                .flatMap {
                    // The response is built synchronously and wrapped in Observable.just, so this
                    // flatMap works like map and emits exactly one item per server reply.
                    BaseResponse2<NewDineInSearchData, ExtraData>().apply {
                        // Code and message are copied; extra data is not.
                        code = it.code
                        message = it.message
                        val searchData = it.data
                        // data is always non-null here, even when the server sent none. In that
                        // case every field is null and uiList is an empty list.
                        data = NewDineInSearchData(
                                searchData?.hasNext,
                                searchData?.showRecommendList,
                                searchData?.poiInfoList,
                                searchData?.sessionId
                        ).apply {
                            //这里进行了转化
                            uiList = it.data?.convertPoListToUIList() ?: ArrayList()
                        }
                    }.run {
                        Observable.just(this)
                    }
                }
    }

}
