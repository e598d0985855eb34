/*
 * Submits an order evaluation and returns an EvaluateSuccessBean. It takes the same
 * SubmitEvaluateRequest that PublishEvaluateValidUseCase sends to publishEvaluateValid.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest

import io.reactivex.Observable

/**
 * 订单评价
 */
class PublishEvaluateUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<SubmitEvaluateRequest, EvaluateSuccessBean, ExtraData>(owner) {

    override fun getObserver(request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSuccessBean, ExtraData>> {
        // The request is forwarded whole, so each field of SubmitEvaluateRequest reaches the
        // repository as the caller set it.
        return repository.publishEvaluate(request)
    }
}
