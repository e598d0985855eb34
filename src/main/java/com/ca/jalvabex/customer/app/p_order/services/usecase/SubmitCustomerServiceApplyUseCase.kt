package com.ca.jalvabex.customer.app.p_order.services.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.service.requests.SubmitAfterSalesApplyRequest

import io.reactivex.Observable

/**
 * Sends the customer-service application of an after-sale (its refund number, reason and photo
 * urls); a missing refund number is sent empty.
 */
class SubmitCustomerServiceApplyUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<SubmitAfterSalesApplyRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: SubmitAfterSalesApplyRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.submitCustomerServiceApply(request.refundNo ?: "", request.photoUrls, request.reason)
    }
}
