/*
 * Queries the status an order is in, which decides where the app navigates next, using the sn held
 * in QueryOrderStatusParams.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.common.OrderStatusBean

import io.reactivex.Observable

/**
 * 查询订单跳转状态
 */
class QueryOrderStatusUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<QueryOrderStatusParams, OrderStatusBean, ExtraData>(owner) {

    override fun getObserver(request: QueryOrderStatusParams): Observable<BaseResponse2<OrderStatusBean, ExtraData>> {
        // Only orderSn is sent, and a null value becomes an empty string.
        return repository.queryOrderStatus(request.orderSn ?: "")
    }
}
