/*
 * Passes each errand call straight to ErrandApiService and returns its RxJava Observable
 * unchanged, with no scheduling, caching or mapping added here, so callers choose threads and
 * handle errors themselves.
 */
package com.ca.jalvabex.customer.app.p_order.errand.api

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAdsData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCreateOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandNearbyAddressData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandNearbyAddressRequest
import com.ca.jalvabex.model.order.success.OrderStatusModel
import io.reactivex.Observable

/**
 * The errand pages' server calls.
 */
class ErrandApiRepository {

    /**
     * The service is obtained on first use, not at construction; Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    private val apiService: ErrandApiService by lazy {
        FTRetrofitClientV3.getService(ErrandApiService::class.java)
    }

    /**
     * preOrder and createOrder take the same request type; only the filled fields and the answer
     * type differ.
     */
    fun preOrder(request: ErrandCreateOrderRequest): Observable<BaseResponse2<ErrandPreOrderData, ExtraData>> =
        apiService.preOrder(request)

    fun createOrder(request: ErrandCreateOrderRequest): Observable<BaseResponse2<ErrandCreateOrderData, ExtraData>> =
        apiService.createOrder(request)

    /**
     * The request is split into four query parameters; Retrofit drops a null query value, so a
     * missing addressType or fromAddressId is not sent.
     */
    fun queryNearbyAddress(request: ErrandNearbyAddressRequest): Observable<BaseResponse2<ErrandNearbyAddressData, ExtraData>> =
        apiService.queryNearbyAddress(request.latitude, request.longitude, request.addressType, request.fromAddressId)

    fun queryAds(): Observable<BaseResponse2<ErrandAdsData, ExtraData>> = apiService.queryAds()

    /** Whether the order is paid; an errand order has no patch order, so orderPatchSn is empty. */
    fun queryOrderCompleteStatus(orderSn: String): Observable<BaseResponse2<OrderStatusModel, ExtraData>> =
        apiService.queryOrderCompleteStatus(mutableMapOf("orderSn" to orderSn, "orderPatchSn" to ""))
}
