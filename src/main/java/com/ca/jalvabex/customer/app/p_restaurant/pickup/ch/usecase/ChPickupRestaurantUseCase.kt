/*
 * Loads the pick-up restaurant list in a single request and converts it into the same
 * ChPickUpInformationBean shape that the search use case emits. getObserver delegates to
 * queryInformationListObserver. That method calls ChPickupRestaurantApiService and turns
 * restaurantList1 into both map markers and RESTAURANT-tagged UI rows. Unlike the search flow, it
 * adds no divider, no empty-state module and no recommendations, and it does not catch errors.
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

class ChPickupRestaurantUseCase(owner: LifecycleOwner) : LoadingNetUseCase<PickUpRestaurantsListUseCase.Request, ChPickUpInformationBean, ExtraData>(owner) {

    override fun getObserver(request: PickUpRestaurantsListUseCase.Request): Observable<BaseResponse2<ChPickUpInformationBean, ExtraData>> {
        return queryInformationListObserver(request)
    }

    /**
     * 获取信息流列表
     */
    fun queryInformationListObserver(request: PickUpRestaurantsListUseCase.Request) = FTRetrofitClientV3.getService(ChPickupRestaurantApiService::class.java)
            .requestRestaurantList(request, request.rTraceId)
            .flatMap {
                // Code and message are copied as they are, so a failed call still produces a
                // response object. Null data gives a null sessionId and hasNext and an empty
                // uiList.
                val responseData = BaseResponse2<ChPickUpInformationBean, ExtraData>()
                responseData.code = it.code
                responseData.message = it.message
                val markerList = PickUpUtils.chConvertMarkerList(it.data?.restaurantList1)
                val uiList = convertUIModule(it.data?.restaurantList1)
                // Only four fields are passed, so needRecommend and spellCheckVo keep the
                // constructor's defaults.
                responseData.data = ChPickUpInformationBean(
                        it.data?.sessionId,
                        it.data?.hasNext,
                        uiList,
                        markerList
                )
                Observable.just(responseData)
            }

    /**
     * 普通餐厅列表
     */
    fun convertUIModule(restaurantList: List<MiniRestaurantItemBean>?): List<ChRestaurantPickUpUIModuleBean> =
            ArrayList<ChRestaurantPickUpUIModuleBean>().apply {
                // Rows use the RESTAURANT tag rather than the search flow's RESTAURANT_GOOD, and
                // each bean's subPageType is overwritten in place with "0".
                restaurantList?.forEach {
                    add(ChRestaurantPickUpUIModuleBean(
                            ChRestaurantPickUpViewTag.RESTAURANT.code,
                            it.apply { this.subPageType = "0" }
                    ))
                }
            }
}
