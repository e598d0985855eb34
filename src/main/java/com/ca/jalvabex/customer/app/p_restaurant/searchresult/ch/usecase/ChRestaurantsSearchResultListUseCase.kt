/*
 * Runs a restaurant search and converts the server's ChSearchResultRestaurantListBean into
 * ChRestaurantsSearchInformationBean, the shape the recommendation use case also produces.
 * getObserver delegates to queryInformationListObserver. That method is public, so the same stream
 * can be built without going through LoadingNetUseCase.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.convertSearchResultUIModule
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantsSearchInformationBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

class ChRestaurantsSearchResultListUseCase(owner: LifecycleOwner) :
        LoadingNetUseCase<RestaurantListRequestEntity, ChRestaurantsSearchInformationBean, ExtraData>(owner) {

    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        return queryInformationListObserver(request)
    }

    fun queryInformationListObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        return FTRetrofitClientV3.getService(ChRestaurantsSearchResultListApiService::class.java)
                .queryFlowList(request, request.rTraceId)
                .flatMap {
                    val response = BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>()
                    response.code = it.code
                    response.message = it.message
                    // needRecommend and spellCheckVo are carried over here.
                    // ChSearchResultAndInStoreResultUseCase reads needRecommend from this same
                    // shape to decide whether to query recommendations.
                    response.data = ChRestaurantsSearchInformationBean(
                            sessionId = it.data?.sessionId,
                            hasNext = it.data?.hasNext,
                            needRecommend = it.data?.needRecommend,
                            spellCheckVo = it.data?.spellCheckVo,
                            uiList = it.data?.restaurantList1.convertSearchResultUIModule(listSource = "0")
                    )
                    Observable.just(response)
                }
    }
}
