/*
 * Sends a SubmitEvaluateRequest to the validation call and returns an EvaluateSaveValidModel. The
 * same request type feeds PublishEvaluateUseCase, so one built request can be used for both calls.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidModel
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest

import io.reactivex.Observable

/**
 * 订单评价校验
 */
class PublishEvaluateValidUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<SubmitEvaluateRequest, EvaluateSaveValidModel, ExtraData>(owner) {

    override fun getObserver(request: SubmitEvaluateRequest): Observable<BaseResponse2<EvaluateSaveValidModel, ExtraData>> {
        // The request goes to publishEvaluateValid whole, with no field checked or changed here.
        return repository.publishEvaluateValid(request)
    }
}
