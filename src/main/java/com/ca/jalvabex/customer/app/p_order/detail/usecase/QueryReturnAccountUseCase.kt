/*
 * Adapts a QueryReturnAccountRequest for the repository inside a LoadingNetUseCase subclass. Its
 * only override maps the request's fields to the repository's string and int arguments.
 */
package com.ca.jalvabex.customer.app.p_order.detail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_order.detail.repository.IOrderDetailRepository
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel

import io.reactivex.Observable

/**
 * 获取退款账户
 */
class QueryReturnAccountUseCase(
    owner: LifecycleOwner,
    val repository: IOrderDetailRepository
) : LoadingNetUseCase<QueryReturnAccountRequest, OrderReturnAccountModel, ExtraData>(owner) {

    /**
     * A null request still calls the repository, with every string null and businessType 0.
     */
    override fun getObserver(request: QueryReturnAccountRequest?): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>> {
        // The refund phase is sent as its enum constant's name, and a null businessType becomes 0.
        return repository.queryRefundAccount(
            orderSn = request?.orderSn,
            orderRefundPhase = request?.orderRefundPhase?.name,
            refundNo = request?.refundNo,
            businessType = request?.businessType ?: 0
        )
    }
}
