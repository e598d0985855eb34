/*
 * Confirms that an order was received, sending the order sn and the source held in a
 * PickupReceivedRequest.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * 确认收货
 */
class OrderReceivedUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<PickupReceivedRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: PickupReceivedRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // Both fields are passed exactly as PickupReceivedRequest holds them; no fallback is
        // applied in this class.
        return repository.orderReceived(request.orderSn, request.source)
    }
}
