/*
 * Closes an order's top-up red packet card, sending the order sn and the business type from a
 * CloseTopUpRedPacketModel.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * 关闭订单充值红包卡片
 */
class CloseTopUpRedPacketUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<CloseTopUpRedPacketModel, Any, ExtraData>(owner) {

    override fun getObserver(request: CloseTopUpRedPacketModel): Observable<BaseResponse2<Any, ExtraData>> {
        // Both fields are nullable, and a null becomes an empty string. For example, a model of
        // (null, "X") is sent as ("", "X").
        return repository.closeTopUpRedPacket(request.orderSn ?: "", request.businessType ?: "")
    }
}
