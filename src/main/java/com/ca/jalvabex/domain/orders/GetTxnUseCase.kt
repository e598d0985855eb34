/*
 * Queries the payment still due on an order, using the order sn and business type from a
 * GetTxnRequest.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean

import io.reactivex.Observable

/**
 * 查询订单支付差异 (the payment still due)
 */
class GetTxnUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<GetTxnRequest, OrderTxnBean, ExtraData>(owner) {

    override fun getObserver(request: GetTxnRequest): Observable<BaseResponse2<OrderTxnBean, ExtraData>> {
        // Only orderSn gets a fallback, an empty string. businessType stays nullable and is passed
        // as is, unlike DeleteHistoryOrderUseCase, which turns a null type into 0.
        return repository.getPayDiffTxn(request.orderSn ?: "", request.businessType)
    }
}
