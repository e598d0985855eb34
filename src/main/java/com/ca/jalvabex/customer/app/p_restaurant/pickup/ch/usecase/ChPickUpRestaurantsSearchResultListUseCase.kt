/*
 * Runs the pickup restaurant search and converts the reply into the same pickup information model
 * the recommend use case builds, adding the need-recommend flag and spell-check data. getObserver
 * delegates to queryInformationListObserver. That method posts the request with the request's own
 * rTraceId as a query value, copies the code and message, builds markers from the raw restaurant
 * list, and then wraps each restaurant as a UI module.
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
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRestaurantsListUseCase
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpUtils

import io.reactivex.Observable

class ChPickUpRestaurantsSearchResultListUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ExtraData>(owner) {

    override fun getObserver(request: PickUpRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean,
        ExtraData>> {

        return queryInformationListObserver(request)
    }

    /**
     * This is public, so callers can get the converted observable without going through
     * getObserver. It emits one rebuilt response for each server reply.
     */
    fun queryInformationListObserver(request: PickUpRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean,
        ExtraData>> {

        return FTRetrofitClientV3.getService(ChPickUpRestaurantsSearchResultListApiService::class.java)
            .queryFlowList(request, request.rTraceId)
            .flatMap {
                val response = BaseResponse2<ChPickUpInformationBean, ExtraData>()
                response.code = it.code
                response.message = it.message
                // markers are built before the UI modules mark the items' sub page type
                val markerList = PickUpUtils.chConvertMarkerList(it.data?.restaurantList1)
                // When data is null, the session, paging, recommend and spell-check fields are
                // null and the module list is empty.
                response.data = ChPickUpInformationBean(
                    it.data?.sessionId,
                    it.data?.hasNext,
                    convertUIModule(it.data?.restaurantList1),
                    markerList,
                    it.data?.needRecommend,
                    it.data?.spellCheckVo
                )
                Observable.just(response)
            }
    }

    private fun convertUIModule(restaurantList: List<MiniRestaurantItemBean>?)
        : List<ChRestaurantPickUpUIModuleBean> {
        var list: ArrayList<ChRestaurantPickUpUIModuleBean> = arrayListOf()
        restaurantList?.forEach {
            // Each item is tagged RESTAURANT_GOOD and changed in place to subPageType "0". The
            // recommend list sets "1" instead.
            list.add(ChRestaurantPickUpUIModuleBean(ChRestaurantPickUpViewTag.RESTAURANT_GOOD.code,
                it.apply { it.subPageType = "0" }))
        }

        return list
    }

}
