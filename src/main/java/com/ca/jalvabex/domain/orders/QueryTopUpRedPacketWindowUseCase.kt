/*
 * Fetches the data for an order's top-up red packet popup, taking the order sn and additional type
 * from the request.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.TopUpRedPacketModel

import io.reactivex.Observable

/**
 * 查询充值红包弹窗信息
 */
class QueryTopUpRedPacketWindowUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<QueryTopUpRedPacketWindowRequest, TopUpRedPacketModel, ExtraData>(owner) {

    override fun getObserver(request: QueryTopUpRedPacketWindowRequest): Observable<BaseResponse2<TopUpRedPacketModel, ExtraData>> {
        // Each null field is sent as an empty string; the two values go in the order orderSn, then
        // additionalType.
        return repository.queryTopUpRedPacketWindowInfo(request.orderSn ?: "", request.additionalType ?: "")
    }
}
