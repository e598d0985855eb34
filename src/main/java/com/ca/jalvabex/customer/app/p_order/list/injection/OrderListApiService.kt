package com.ca.jalvabex.customer.app.p_order.list.injection

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.model.order.detail.NotEvaluatedOrderBean

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * Order-tab queries that are not part of the order list itself.
 */
interface OrderListApiService {

    /** The user's most recent finished order that has no review yet (null data when none). */
    @GET("orders/last_un_evaluate_order")
    fun queryLastUnEvaluateOrder(): Observable<BaseResponse2<NotEvaluatedOrderBean, ExtraData>>

    /** The floating card of the user's current order (null data when there is none). */
    @GET("orders/order_float")
    fun queryOrderFloat(): Observable<BaseResponse2<OrderFloatBean, ExtraData>>
}
