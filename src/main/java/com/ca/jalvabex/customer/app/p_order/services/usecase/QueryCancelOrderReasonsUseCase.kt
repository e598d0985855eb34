/*
 * Fetches an order's cancel reasons from the order repository as a LoadingNetUseCase tied to the
 * owner's lifecycle. Null request fields are replaced before the call.
 */
package com.ca.jalvabex.customer.app.p_order.services.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository

import io.reactivex.Observable

/**
 * Loads the cancel reasons of an order; missing values are sent empty (0 for the business type).
 */
class QueryCancelOrderReasonsUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<CancelOrderReasonsRequest, OrderReasonBean, ExtraData>(owner) {

    override fun getObserver(request: CancelOrderReasonsRequest): Observable<BaseResponse2<OrderReasonBean, ExtraData>> {
        // For example, a request of (null, null) becomes queryCancelOrderReason("", 0), while
        // ("A1", 2) goes through unchanged.
        return repository.queryCancelOrderReason(request.orderSn ?: "", request.businessType ?: 0)
    }
}
