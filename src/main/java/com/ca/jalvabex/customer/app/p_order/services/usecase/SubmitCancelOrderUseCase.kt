package com.ca.jalvabex.customer.app.p_order.services.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * Cancels an order with the chosen reason; missing texts are sent empty and an unknown business
 * type is left out.
 */
class SubmitCancelOrderUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<CancelOrderRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: CancelOrderRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.doCancelOrder(
            request.orderSn ?: "",
            request.reasonEnum ?: "",
            request.reasonDetail ?: "",
            request.orderRefundMode ?: "",
            request.businessType
        )
    }
}
