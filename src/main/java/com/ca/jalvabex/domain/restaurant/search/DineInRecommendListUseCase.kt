/*
 * Fetches the dine-in recommendation list over Retrofit and reshapes it for display. getObserver
 * delegates to getRecommendDineInInformationObservable, which builds the raw request, copies the
 * status code and converts any payload to DineInSearchInfoData with the tag "2".
 * DineInSearchResultListUseCase calls that public method directly to add recommendations below its
 * search results.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchInfoData
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInSearchResultData
import com.ca.jalvabex.customer.app.restaurantssearch.model.convertToDineInSearchInfoData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService

import io.reactivex.Observable

/**
 * dine in 的推荐列表
 */
class DineInRecommendListUseCase(owner: LifecycleOwner) : LoadingNetUseCase<DineInSearchRequest, DineInSearchInfoData, ExtraData>(owner) {
    override fun getObserver(request: DineInSearchRequest): Observable<BaseResponse2<DineInSearchInfoData, ExtraData>> {
        return getRecommendDineInInformationObservable(request)
    }

    fun getRecommendDineInInformationObservable(request: DineInSearchRequest): Observable<BaseResponse2<DineInSearchInfoData, ExtraData>> {
        return getRecommendDineListObservable(request)
                .map { response ->
                    BaseResponse2<DineInSearchInfoData, ExtraData>().apply {
                        code = response.code
                        // When the server returns no data, the result keeps its code but data
                        // stays unset, so callers must check both.
                        if (response.data != null) {
                            data = (response.data as DineInSearchResultData).convertToDineInSearchInfoData("2")
                        }
                    }
                }
    }

    private fun getRecommendDineListObservable(parameters: DineInSearchRequest): Observable<BaseResponse2<DineInSearchResultData, ExtraData>> {
        // A service proxy is created on every call; nothing is cached in this class.
        val service = FTRetrofitClientV3.serviceAdapterFactory
                .create(FTRetrofitClientV3.retrofitClient, RestaurantSearchApiService::class.java)
        // A null or empty rTraceId is left out of the call, so the service method's default for
        // rTraceId applies and an empty value is never sent.
        return if (parameters.rTraceId.isNullOrEmpty()) {
            service.requestRecommendDineInList(request = parameters)
        } else {
            service.requestRecommendDineInList(request = parameters, rTraceId = parameters.rTraceId)
        }
    }

}
