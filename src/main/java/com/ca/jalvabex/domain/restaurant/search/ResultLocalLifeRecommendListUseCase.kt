/*
 * Requests the local-life recommendation list for a search keyword, session and entrance source.
 * It wraps the response into a UI model holding hasNext, showRecommendList, sessionId, the raw
 * poiItemList and a list built by buildUiList. Each network emission maps to exactly one response,
 * and no error handling is added here.
 */
package com.ca.jalvabex.domain.restaurant.search

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.LocalLifeSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultAdvertisementData
import com.ca.jalvabex.datasource.restaurant.search.RestaurantSearchApiService

import io.reactivex.Observable

class ResultLocalLifeRecommendListUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<LocalLifeSearchRequest, SearchResultAdvertisementUIModuleBean, ExtraData>(owner) {

    override fun getObserver(request: LocalLifeSearchRequest): Observable<BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>> {
        return FTRetrofitClientV3.requestService(RestaurantSearchApiService::class.java).requestRecommendLocalLifeList(mutableMapOf(
            Pair("searchKeyword", request.searchKeyword),
            Pair("sessionId", request.sessionId),
            Pair("entranceSource", request.entranceSource),
        )).flatMap {
            // flatMap with Observable.just works as a plain map here: one response in, one
            // response out.
            val baseResponse = BaseResponse2<SearchResultAdvertisementUIModuleBean, ExtraData>()
            baseResponse.code = it.code
            baseResponse.message = it.message
            // With no data in the body, every field is null and uiList is an empty ArrayList
            // rather than null.
            baseResponse.data = SearchResultAdvertisementUIModuleBean(
                (it.data as SearchResultAdvertisementData?)?.hasNext,
                (it.data as SearchResultAdvertisementData?)?.showRecommendList,
                (it.data as SearchResultAdvertisementData?)?.sessionId,
                (it.data as SearchResultAdvertisementData?)?.poiItemList,
                uiList = (it.data as SearchResultAdvertisementData?)?.run { buildUiList(this) }?: ArrayList(),
            )
            return@flatMap Observable.just(baseResponse)
        }
    }
}
