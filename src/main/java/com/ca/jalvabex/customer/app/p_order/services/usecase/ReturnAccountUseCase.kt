package com.ca.jalvabex.customer.app.p_order.services.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.service.ReturnAccountEntity

import io.reactivex.Observable

/**
 * Asks for the refund to go back to the original payment account; missing values are sent empty
 * (0 for the business type).
 */
class ReturnAccountUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<ReturnAccountRequest, ReturnAccountEntity, ExtraData>(owner) {

    override fun getObserver(request: ReturnAccountRequest): Observable<BaseResponse2<ReturnAccountEntity, ExtraData>> {
        return repository.returnAccount(
            request.orderSn ?: "",
            request.orderRefundPhase ?: "",
            request.refundNo ?: "",
            request.businessType ?: 0
        )
    }
}
