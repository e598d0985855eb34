/*
 * Loads a restaurant's detail and its discount attributes and merges them into one
 * RestaurantDetailAndAttributeBean response. getObserver zips the two observables built by the
 * private helpers, so the merged item is emitted only after both sources have emitted. The
 * discount stream replaces any error with an empty response, so only an error from the detail
 * request makes the combined call fail. Both requests go through the same Retrofit client and pass
 * the request's rTraceId as a separate argument next to the body.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDetailAndAttributeBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase.RestaurantDetailRequest
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ZipRestaurantDetailAndAttributeUseCase(owner: LifecycleOwner?) :
    NetUseCase<RestaurantDetailRequest, RestaurantDetailAndAttributeBean, ExtraData>(
        owner
    ) {
    override fun getObserver(request: RestaurantDetailRequest): Observable<BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData>> {
        // Observable.zip pairs the n-th emission of each source. If each source emits one
        // response, the result is one merged item, and an error from the detail stream ends the
        // result with that error.
        return Observable.zip(
            getRestaurantDetailObservable(request),
            getAttributeObservable(request),
            BiFunction { restaurantDetailResponse: BaseResponse2<ChRestaurantDetailBean, ExtraData>,
                         attributeResponse: BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> ->
                val beanResult = RestaurantDetailAndAttributeBean(
                    restaurantBean = restaurantDetailResponse.data,
                    attributeBean = attributeResponse.data
                )

                // The code and message come from the detail response only; the discount
                // response's are dropped.
                BaseResponse2<RestaurantDetailAndAttributeBean, ExtraData>().apply {
                    this.code = restaurantDetailResponse.code
                    this.message = restaurantDetailResponse.message
                    // Either bean may be null: the detail data when the server sends none, and the
                    // discount data whenever the discount fallback was used.
                    this.data = beanResult
                }
            }
        )
    }

    /**
     * The whole detail request is sent as the body.
     */
    private fun getRestaurantDetailObservable(request: RestaurantDetailRequest) :  Observable<BaseResponse2<ChRestaurantDetailBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .queryRestaurantDetailCh(request, request.rTraceId)
    }

    private fun getAttributeObservable(request: RestaurantDetailRequest) : Observable<BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>> {
        // The discount request copies only these fields from the detail request: id, shipping
        // type, snId, trace id and both session ids.
        val attributeRequest =
            ChRestaurantDetailDiscountRequest(
                request.id,
                request.shippingType,
                request.snId,
                request.rTraceId,
                request.sessionId,
                request.pursuitSessionId
            )
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .queryRestaurantDetailDiscount(attributeRequest, request.rTraceId)
            .onErrorReturn {
                // A failed discount request must not fail the zipped detail request
                BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>().apply {
                    // The fallback carries only null data. Its code and message keep
                    // BaseResponse2's defaults, and the merge reads neither of them.
                    data = null
                }
            }
    }
}
