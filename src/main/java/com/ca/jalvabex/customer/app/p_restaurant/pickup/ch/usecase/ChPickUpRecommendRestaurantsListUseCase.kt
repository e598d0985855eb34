/*
 * Requests recommended pickup restaurants and turns the reply into the pickup information model.
 * getObserver passes its request to a private builder. The builder calls the recommend API, copies
 * the code and message into a new response, and fills data with the session id, the has-next flag,
 * one UI module per restaurant and the map markers. The marker conversion and the UI modules use
 * the same restaurant objects, so the order of those two steps matters.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChPickUpInformationBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpUtils

import io.reactivex.Observable

class ChPickUpRecommendRestaurantsListUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<PickUpRecommendRestaurantsListUseCase.Request, ChPickUpInformationBean,
        ExtraData>(lifecycleOwner) {

    /**
     * Only delegates. The request type is shared with the pickupv2 recommend use case.
     */
    override fun getObserver(request: PickUpRecommendRestaurantsListUseCase.Request):
        Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {

        return queryRecommendRestaurantsListObserver(request)
    }

    private fun queryRecommendRestaurantsListObserver(request: PickUpRecommendRestaurantsListUseCase.Request)
        : Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {

        return FTRetrofitClientV3.getService(ChRecommendRestaurantsListApiService::class.java)
            .queryRecommendRestaurantsList(request)
            .flatMap {
                val response = BaseResponse2<ChPickUpInformationBean, ExtraData>()
                response.code = it.code
                response.message = it.message
                // markers are built before the UI modules mark the items' sub page type
                val markerList = PickUpUtils.chConvertMarkerList(it.data?.restaurantList1)
                response.data = ChPickUpInformationBean(
                    it.data?.sessionId,
                    it.data?.hasNext,
                    convertUIModule(it.data?.restaurantList1),
                    markerList
                )

                Observable.just(response)
            }
    }

    private fun convertUIModule(restaurantList: List<MiniRestaurantItemBean>?): List<ChRestaurantPickUpUIModuleBean> {
        // A null restaurant list gives an empty list and never null, so the bean always receives a
        // module list.
        var list: ArrayList<ChRestaurantPickUpUIModuleBean> = arrayListOf()
        restaurantList?.forEach {
            // Every item gets the RESTAURANT_GOOD view tag, and apply changes the original item in
            // place by setting subPageType to "1". The search result use case sets "0" instead.
            list.add(
                ChRestaurantPickUpUIModuleBean(
                    ChRestaurantPickUpViewTag.RESTAURANT_GOOD.code,
                    it.apply { it.subPageType = "1" })
            )
        }

        return list
    }

}
