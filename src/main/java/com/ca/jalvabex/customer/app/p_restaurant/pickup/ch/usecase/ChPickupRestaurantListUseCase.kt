/*
 * Fetches the pickup restaurant list and turns the raw reply into a ChPickUpInformationBean. That
 * bean holds the session id, the hasNext flag, one UI row per restaurant and the map markers.
 * getObserver only calls queryInformationListObserver, which is public so a subclass can zip it
 * with other requests. convertUIModule makes the UI rows.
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

open class ChPickupRestaurantListUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ExtraData>(owner) {

    override fun getObserver(request: PickUpRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {
        return queryInformationListObserver(request)
    }

    fun queryInformationListObserver(request: PickUpRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {
        // The trace id from the request goes with the request as a separate argument.
        return FTRetrofitClientV3.getService(ChPickupRestaurantApiService::class.java)
            .requestRestaurantList(request, request.rTraceId)
            .flatMap {
                val respData = BaseResponse2<ChPickUpInformationBean, ExtraData>()
                // The code and message are copied so that isSuccess downstream reflects the
                // server's own result.
                respData.code = it.code
                respData.message = it.message
                // The markers and the UI rows are both built from restaurantList1, so they
                // describe the same restaurants.
                val markerList = PickUpUtils.chConvertMarkerList(it.data?.restaurantList1)
                val uiModuleList = convertUIModule(it.data?.restaurantList1)
                respData.data = ChPickUpInformationBean(
                    it.data?.sessionId,
                    it.data?.hasNext,
                    uiModuleList,
                    markerList!!
                )
                Observable.just(respData)
            }
    }

    /**
     * Keeps the order of the input; a null or empty list gives an empty result.
     */
    fun convertUIModule(restaurantList: List<MiniRestaurantItemBean>?): List<ChRestaurantPickUpUIModuleBean> {
        return mutableListOf<ChRestaurantPickUpUIModuleBean>().apply {
            restaurantList?.forEach {
                add(
                    ChRestaurantPickUpUIModuleBean(
                        ChRestaurantPickUpViewTag.RESTAURANT.code,
                        it.apply { subPageType = "0" }
                    )
                )
            }
        }
    }
}
