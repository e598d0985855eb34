/*
 * Retrofit endpoints for order tasks, each returning an RxJava Observable: a GET that reads the
 * user's task order status and a POST that claims a task order.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderTaskApi {

    @GET("/api/task/public/userTask/getTaskOrderUserInfo")
    fun queryOrderTaskStatusBean(
        @Query("taskOrderId") taskOrderId: String?,
        @Query("canReceiveTaskOrderId") canReceiveTaskOrderId: String?,
        @Query("sn") sn: String?,
        @Query("sourceId") sourceId: String?
    ): Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>>

    /**
     * The Void payload means success carries no data.
     */
    @POST("/api/task/public/userTask/receiveTaskOrder")
    fun queryOrderTaskGetTask(@Body request: OrderTaskGetTaskRequest?): Observable<BaseResponse2<Void, ExtraData>>

}
