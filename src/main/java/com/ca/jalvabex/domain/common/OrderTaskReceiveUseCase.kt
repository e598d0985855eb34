/*
 * Receives an order task by unpacking the request's orderId and type, in that order, into
 * ICommonApiRepository.requestReceiveOrderTask and returning its observable, whose body is typed
 * Any.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.common.repository.ICommonApiRepository
import com.ca.jalvabex.domain.common.request.OrderTaskGetTaskRequest

import io.reactivex.Observable

/**
 * 领取订单任务
 */
class OrderTaskReceiveUseCase(owner: LifecycleOwner?, private val repository: ICommonApiRepository) :
    LoadingNetUseCase<OrderTaskGetTaskRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: OrderTaskGetTaskRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // Either field may be null; the data class allows it and nothing here checks it.
        return repository.requestReceiveOrderTask(request.orderId, request.type)
    }
}
