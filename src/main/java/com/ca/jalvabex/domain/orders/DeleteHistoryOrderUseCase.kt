/*
 * Deletes a history order. Its result type is Void, so a successful call brings back no data.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.domain.orders.request.DeleteHistoryOrderRequestModel

import io.reactivex.Observable

/**
 * 删除历史单
 */
class DeleteHistoryOrderUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<DeleteHistoryOrderRequestModel, Void, ExtraData>(owner) {

    override fun getObserver(request: DeleteHistoryOrderRequestModel): Observable<BaseResponse2<Void, ExtraData>> {
        // The null defaults differ by type: a null orderSn is sent as an empty string, while a
        // null businessType is sent as 0.
        return repository.deleteHistoryOrder(request.orderSn ?: "", request.businessType ?: 0)
    }
}
