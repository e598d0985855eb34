/*
 * Fetches the reasons a user can choose when cancelling an order or asking for after-sales
 * service; the String request is the order sn.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.service.OrderRefundReasonListModel

import io.reactivex.Observable

/**
 * 取消订单（售后）原因列表; the request is the order sn
 */
class GetOrderRefundReasonListUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, OrderRefundReasonListModel, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<OrderRefundReasonListModel, ExtraData>> {
        // The sn is non-null by type and goes through unchanged, with no fallback.
        return repository.getOrderRefundReasonList(request)
    }
}
