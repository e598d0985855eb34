/*
 * Fetches recommended restaurants and reshapes the server reply into a
 * ChRestaurantsSearchInformationBean. The override of LoadingNetUseCase's getObserver only
 * delegates to a private builder. That builder calls the recommendation service through
 * FTRetrofitClientV3 and copies across the code, message, session id, paging flag and converted
 * rows.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.convertSearchResultUIModule
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantsSearchInformationBean
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase

import io.reactivex.Observable

class ChRecommendRestaurantsListUseCase(owner: LifecycleOwner) : LoadingNetUseCase<PickUpRecommendRestaurantsListUseCase.Request,
        ChRestaurantsSearchInformationBean, ExtraData>(owner) {
    override fun getObserver(request: PickUpRecommendRestaurantsListUseCase.Request): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        return queryRecommendRestaurantsListObserver(request)
    }

    private fun queryRecommendRestaurantsListObserver(request: PickUpRecommendRestaurantsListUseCase.Request): Observable<BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RecommendRestaurantsListApiService::class.java)
                .queryRecommendRestaurantsList(request)
                .flatMap {
                    val response = BaseResponse2<ChRestaurantsSearchInformationBean, ExtraData>()
                    response.code = it.code
                    response.message = it.message
                    // needRecommend and spellCheckVo are not set here, unlike the search mapping
                    // in ChRestaurantsSearchResultListUseCase.
                    response.data = ChRestaurantsSearchInformationBean(
                            sessionId = it.data?.sessionId,
                            hasNext = it.data?.hasNext,
                            uiList = it.data?.restaurantList1.convertSearchResultUIModule(listSource = "1")
                    )
                    Observable.just(response)
                }
    }
}
