package com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Because the path starts with "/", it resolves from the base URL's host root. Both trace ids go
 * in the query string (left out when null), and the call runs on subscribe.
 */
interface CheckOrderApiService {
    /**
     * 检测订单
     *
     */
    @POST("/api/orderservice/public/orders/checkCartCanBuyV2")
    fun doCheckOrder(
        @Body checkOrderRequest: CheckOrderRequest,
        @Query("rTraceId") rTraceId: String?,
        @Query("gTraceId") gTraceId: String?
    ): Observable<BaseResponse2<CheckOrderBean, ExtraData>>

    /**
     * 检测订单, for coroutine callers: the same request as [doCheckOrder].
     */
    @POST("/api/orderservice/public/orders/checkCartCanBuyV2")
    suspend fun suspendCheckOrder(
        @Body checkOrderRequest: CheckOrderRequest,
        @Query("rTraceId") rTraceId: String?,
        @Query("gTraceId") gTraceId: String?
    ): BaseResponse2<CheckOrderBean, ExtraData>
}
