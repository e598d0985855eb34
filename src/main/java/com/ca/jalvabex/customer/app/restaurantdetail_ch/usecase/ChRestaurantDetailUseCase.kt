/*
 * Declares the request for one restaurant's detail and fetches it through ChRestaurantApiService
 * using the shared Retrofit client. The reply comes back as a BaseResponse2 holding
 * ChRestaurantDetailBean and ExtraData, which the NetUseCase base tied to the given LifecycleOwner
 * receives from getObserver.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.entity.AppAbGroup
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

import io.reactivex.Observable

class ChRestaurantDetailUseCase(owner: LifecycleOwner) :
    NetUseCase<ChRestaurantDetailUseCase.RestaurantDetailRequest, ChRestaurantDetailBean, ExtraData>(
        owner
    ) {

    data class RestaurantDetailRequest @JvmOverloads constructor(
        val id: String?,
        val snId: String?,
        val shippingType: String?,
        val rTraceId: String?,
        val sessionId: String?,
        val traceSource: String?,
        var appAbGroup: AppAbGroup? = null,
        var pursuitSessionId: String? = null
    ) : BaseRequest()


    override fun getObserver(request: RestaurantDetailRequest?): Observable<BaseResponse2<ChRestaurantDetailBean, ExtraData>> {
        /**
         * The whole request and its rTraceId are passed as separate arguments; a null request
         * gives a null trace id as well.
         */
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantDetailCh(request, request?.rTraceId)
    }
}
