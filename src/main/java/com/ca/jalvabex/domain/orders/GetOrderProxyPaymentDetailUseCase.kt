/*
 * Loads the detail of an order paid on the user's behalf, keyed by the order sn together with the
 * order patch sn.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.create.OrderProxyPaymentModel
import com.ca.jalvabex.domain.orders.request.OrderProxyPaymentRequestModel

import io.reactivex.Observable

/**
 * 代付订单详情
 */
class GetOrderProxyPaymentDetailUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<OrderProxyPaymentRequestModel, OrderProxyPaymentModel, ExtraData>(owner) {

    override fun getObserver(request: OrderProxyPaymentRequestModel): Observable<BaseResponse2<OrderProxyPaymentModel, ExtraData>> {
        // Each of the two ids falls back to an empty string when null. A request carrying only
        // orderSn is therefore sent with an empty orderPatchSn instead of failing in this class.
        return repository.getOrderProxyPaymentDetail(request.orderSn ?: "", request.orderPatchSn ?: "")
    }
}
