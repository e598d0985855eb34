/*
 * Submits the order: the request body and trace ids go to the order service, and the answer is
 * typed as an OrderDetailEntity. The lifecycle owner is handed to NetUseCase2.
 */
package com.ca.jalvabex.customer.app.order.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase2
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.api.OrderApi
import com.ca.jalvabex.customer.app.order.usecase.request.RequestOrderRequest
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity

import io.reactivex.Observable

/**
 * Desc: 提交订单（create_order）；加载框由页面自己控制
 */
class RequestOrderUseCase(owner: LifecycleOwner) :
    NetUseCase2<RequestOrderRequest, OrderDetailEntity, ExtraData>(owner) {

    override fun getObserver(request: RequestOrderRequest): Observable<BaseResponse2<OrderDetailEntity, ExtraData>> {
        // Passes the same arguments in the same order as RequestPreOrderUseCase. The safe call
        // sends null for bulkSn when the request has no entity.
        return FTRetrofitClientV3.getService(OrderApi::class.java)
            .requestOrderUseCase(
                request.requestBody,
                request.rTraceId,
                request.gTraceId,
                request.shippingType,
                request.wechatId,
                request.entity?.bulkSn
            )
    }
}
