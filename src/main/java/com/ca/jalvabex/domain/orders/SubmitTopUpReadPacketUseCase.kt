/*
 * Submits a red-packet top-up for an order, flattening the request's four nullable strings into
 * the positional arguments of the order repository's submitTopUpRedPacket.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.OrderDetailSubmitTopUpRedPacketResultModel

import io.reactivex.Observable

/**
 * 充值红包
 */
class SubmitTopUpReadPacketUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<SubmitTopUpReadPacketRequest, OrderDetailSubmitTopUpRedPacketResultModel, ExtraData>(owner) {

    override fun getObserver(request: SubmitTopUpReadPacketRequest): Observable<BaseResponse2<OrderDetailSubmitTopUpRedPacketResultModel, ExtraData>> {
        // Every null field becomes an empty string; the argument order matters because all four
        // are Strings and a swap would still compile, so amount must stay third.
        return repository.submitTopUpRedPacket(
            request.orderSn ?: "",
            request.businessType ?: "",
            request.amount ?: "",
            request.additionalType ?: ""
        )
    }
}
