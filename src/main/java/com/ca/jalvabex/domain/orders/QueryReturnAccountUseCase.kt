/*
 * Fetches an order's partial refund amount and refund account by flattening the request into the
 * four plain values the order repository takes.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel

import io.reactivex.Observable

/**
 * 获取部分退款金额和退款账户
 */
class QueryReturnAccountUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<QueryReturnAccountRequest, OrderReturnAccountModel, ExtraData>(owner) {

    override fun getObserver(request: QueryReturnAccountRequest): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>> {
        // A missing orderSn or refundNo is sent as an empty string and a missing businessType as
        // 0; the refund phase is sent by its enum constant name, not its ordinal.
        return repository.queryRefundAccount(
            request.orderSn ?: "",
            request.orderRefundPhase.name,
            request.refundNo ?: "",
            request.businessType ?: 0
        )
    }
}
