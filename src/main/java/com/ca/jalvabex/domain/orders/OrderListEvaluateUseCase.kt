/*
 * Fetches one page of order evaluations and maps the reply into an OrderListEvaluateUIModel.
 * Unlike the order list use cases, it always fills data, even when the reply carries none.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.domain.orders.ktx.convertOrderEvaluateToUIModule
import com.ca.jalvabex.domain.orders.request.OrderEvaluateRequestModel
import com.ca.jalvabex.model.order.list.OrderListEvaluateUIModel

import io.reactivex.Observable

class OrderListEvaluateUseCase(
    owner: LifecycleOwner, private val repository: IOrderApiRepository
) : LoadingNetUseCase<OrderEvaluateRequestModel, OrderListEvaluateUIModel, ExtraData?>(owner) {
    override fun getObserver(request: OrderEvaluateRequestModel): Observable<BaseResponse2<OrderListEvaluateUIModel, ExtraData?>> {
        // Page number and source go through unchanged; no fallback page is applied because the
        // request is non-null.
        return repository.queryOrderEvaluate(request.pageNum, request.source)
            .map {
                var baseResponse2 = BaseResponse2<OrderListEvaluateUIModel, ExtraData?>()
                baseResponse2.code = it.code
                baseResponse2.message = it.message
                // When the reply has no data, this yields hasNext = null and an empty ArrayList,
                // so the subscriber never sees a null list.
                baseResponse2.data = OrderListEvaluateUIModel(
                    it.data?.hasNext,
                    it.data?.rowsList?.convertOrderEvaluateToUIModule()?.toMutableList()?:ArrayList()
                )
                baseResponse2
            }
    }
}
