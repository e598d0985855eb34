/*
 * Fetches the information on the deliverer of an order, for the deliverer-tipping flow, keyed by
 * the order sn in a QueryDelivererInfoRequest.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.deliverer.DelivererInfoData

import io.reactivex.Observable

/**
 * 打赏骑士-骑士信息
 */
class QueryDelivererInfoCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<QueryDelivererInfoRequest, DelivererInfoData, ExtraData>(owner) {

    override fun getObserver(request: QueryDelivererInfoRequest): Observable<BaseResponse2<DelivererInfoData, ExtraData>> {
        // Only orderSn is sent, and a null sn becomes an empty string.
        return repository.queryDelivererInfo(request.orderSn ?: "")
    }
}
