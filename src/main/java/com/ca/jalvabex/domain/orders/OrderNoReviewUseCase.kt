/*
 * Fetches the information on the user's orders that still await a review. It takes no input and
 * returns an OrderNoReviewModel.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.list.OrderNoReviewModel

import io.reactivex.Observable

/**
 * 获取未评价订单信息 (takes no request)
 */
class OrderNoReviewUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<Any?, OrderNoReviewModel, ExtraData>(owner) {

    /**
     * The Any? request is never read, so null works the same as any value.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<OrderNoReviewModel, ExtraData>> {
        return repository.queryOrderNoReview()
    }
}
