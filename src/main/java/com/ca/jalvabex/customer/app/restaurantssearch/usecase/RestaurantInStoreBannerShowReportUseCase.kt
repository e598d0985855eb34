package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.api.RestaurantsSearchApi

import io.reactivex.Observable

/**
 * Sends the session id and the banner event's fields; the body is typed Any, so callers learn
 * success or failure but read no data from it.
 */
class RestaurantInStoreBannerShowReportUseCase (owner: LifecycleOwner?) : NetUseCase<RestaurantInStoreBannerShowRequest, Any, ExtraData>(owner){
    override fun getObserver(request: RestaurantInStoreBannerShowRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantsSearchApi::class.java).requestRestaurantInStoreBannerShow(
            sessionId = request.sessionId,
            event = request.event,
            presentation = request.presentation,
            resource = request.resource,
            searchKey = request.searchKey
        )
    }
}
