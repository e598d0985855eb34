/*
 * Wraps the order-task network calls. Each method gets the OrderTaskApi service from
 * FTRetrofitClientV3 and returns its Observable without subscribing, so the caller chooses
 * threading and subscription. The claim call sends the whole request object. The status call
 * splits OrderTaskStatusRequest into four separate arguments, so a new field on that request also
 * needs a change here.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.OrderTaskApi
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import io.reactivex.Observable

/**
 * 描述：订单Task请求
 */
class OrderTaskApiRepository {

    /**
     * 领取订单任务
     */
    fun requestOrderTaskGetTask(request: OrderTaskGetTaskRequest): Observable<BaseResponse2<Void, ExtraData>> {
        return FTRetrofitClientV3.getService(OrderTaskApi::class.java)
            .queryOrderTaskGetTask(request)
    }

    /**
     * 判断订单任务条件
     */
    fun requestOrderTaskStatus(request: OrderTaskStatusRequest): Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>> {
        return FTRetrofitClientV3.getService(OrderTaskApi::class.java)
            .queryOrderTaskStatusBean(
                request.taskOrderId,
                request.canReceiveTaskOrderId,
                request.sn,
                request.sourceId
            )
    }
}
