/*
 * Tells the server whether the user received the meal, using an OrderUserConfirmMealRequest.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * 通知服务器用户是否已收到餐品
 */
class OrderUserConfirmMealUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<OrderUserConfirmMealRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: OrderUserConfirmMealRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // A null orderSn becomes an empty string, but received stays nullable. A request without
        // an answer is therefore still sent, carrying null.
        return repository.submitUserConfirmMealResult(request.orderSn ?: "", request.received)
    }
}
