/*
 * Asks the server for an order task's current status by unpacking an OrderTaskRefreshRequest into
 * ICommonApiRepository.requestRefreshOrderTask and returning the reply as an OrderTaskStatusBean.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.common.repository.ICommonApiRepository
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.domain.common.request.OrderTaskRefreshRequest

import io.reactivex.Observable

/**
 * 刷新订单任务状态
 */
class OrderTaskRefreshUseCase(owner: LifecycleOwner?, private val repository: ICommonApiRepository) :
    NetUseCase<OrderTaskRefreshRequest, OrderTaskStatusBean, ExtraData>(owner) {

    override fun getObserver(request: OrderTaskRefreshRequest): Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>> {
        // The arguments are positional, so their order must match the repository's parameters:
        // task id, receivable-order id, sn, then type. Because sn defaults to null in the request,
        // a caller that leaves it out sends null.
        return repository.requestRefreshOrderTask(
            request.taskOrderId,
            request.canReceiveTaskOrderId,
            request.sn,
            request.type
        )
    }
}
