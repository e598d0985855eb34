/*
 * Declares the errand Retrofit endpoints as RxJava Observables of the shared BaseResponse2
 * envelope. Pre-order and create-order POST the same request body, nearby-address and ads are
 * plain GETs, and the paid-status check POSTs a loose map built by the repository.
 */
package com.ca.jalvabex.customer.app.p_order.errand.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAdsData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCreateOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandNearbyAddressData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.model.order.success.OrderStatusModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app names no errand endpoint except the paid-status check (shared with the other orders,
 * datasource.orders.OrderApiService). The others follow the neighbouring services' path style:
 * "/api/orderservice/public/..." for ordering, "/api/search/addresses/..." for addresses and
 * "/api/smart/marketing/app/..." for ads.
 */
private const val URL_ERRAND_PRE_ORDER = "/api/orderservice/public/errand/preOrder"
private const val URL_ERRAND_CREATE_ORDER = "/api/orderservice/public/errand/createOrder"
private const val URL_ERRAND_NEARBY_ADDRESS = "/api/search/addresses/errand/nearby"
private const val URL_ERRAND_ADS = "/api/smart/marketing/app/errand/ads"
/**
 * Unlike the four errand paths this one has no errand segment and answers with the common
 * OrderStatusModel.
 */
private const val URL_ORDER_PAID_STATUS = "/api/order-center/public/orders/checkOrderPaidStatus"

interface ErrandApiService {

    @POST(URL_ERRAND_PRE_ORDER)
    fun preOrder(@Body request: ErrandCreateOrderRequest): Observable<BaseResponse2<ErrandPreOrderData, ExtraData>>

    /**
     * Same body type as preOrder; the create call is expected to carry the confirmOrderProcessId
     * the pre-order answer gave.
     */
    @POST(URL_ERRAND_CREATE_ORDER)
    fun createOrder(@Body request: ErrandCreateOrderRequest): Observable<BaseResponse2<ErrandCreateOrderData, ExtraData>>

    /**
     * Latitude and longitude are primitives, so they are always sent; the two nullable strings
     * vanish from the URL when null.
     */
    @GET(URL_ERRAND_NEARBY_ADDRESS)
    fun queryNearbyAddress(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("addressType") addressType: String?,
        @Query("fromAddressId") fromAddressId: String?
    ): Observable<BaseResponse2<ErrandNearbyAddressData, ExtraData>>

    @GET(URL_ERRAND_ADS)
    fun queryAds(): Observable<BaseResponse2<ErrandAdsData, ExtraData>>

    /**
     * Kotlin would otherwise compile Map<String, Any?> as Map<String, ? extends Object>, and
     * Retrofit rejects a parameter type holding a wildcard.
     */
    @JvmSuppressWildcards
    @POST(URL_ORDER_PAID_STATUS)
    fun queryOrderCompleteStatus(@Body requestBody: Map<String, Any?>): Observable<BaseResponse2<OrderStatusModel, ExtraData>>
}
