/*
 * Fetches the pre-order quote from the same RequestOrderRequest type that RequestOrderUseCase
 * submits, so one request can be priced first and then sent. The answer is typed as an
 * OrderEntity.
 */
package com.ca.jalvabex.customer.app.order.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase2
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.order.api.OrderApi
import com.ca.jalvabex.customer.app.order.model.OrderEntity
import com.ca.jalvabex.customer.app.order.usecase.request.RequestOrderRequest

import io.reactivex.Observable

/**
 * Desc: 下单预操作（pre_order），返回确认订单页的报价；加载框由页面自己控制
 */
class RequestPreOrderUseCase(owner: LifecycleOwner) :
    NetUseCase2<RequestOrderRequest, OrderEntity, ExtraData>(owner) {

    override fun getObserver(request: RequestOrderRequest): Observable<BaseResponse2<OrderEntity, ExtraData>> {
        // Apart from the endpoint and the result type, this matches the submit call. bulkSn comes
        // from the request's entity, or is null when there is none.
        return FTRetrofitClientV3.getService(OrderApi::class.java)
            .requestPreOrderUseCase(
                request.requestBody,
                request.rTraceId,
                request.gTraceId,
                request.shippingType,
                request.wechatId,
                request.entity?.bulkSn
            )
    }
}
