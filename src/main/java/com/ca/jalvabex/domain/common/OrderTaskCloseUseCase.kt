/*
 * Closes an order task card by passing the request string unchanged to
 * ICommonApiRepository.closeOrderTask and returning that observable; the response body is typed
 * Any, so no typed data comes back.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.common.repository.ICommonApiRepository

import io.reactivex.Observable

/**
 * 关闭订单任务卡片; the request is the task's source (OrderTaskGetTaskType.type)
 */
class OrderTaskCloseUseCase(owner: LifecycleOwner?, private val repository: ICommonApiRepository) :
    NetUseCase<String?, Any, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<Any, ExtraData>> {
        // A null request is forwarded as null, because nothing here checks it.
        return repository.closeOrderTask(request)
    }
}
