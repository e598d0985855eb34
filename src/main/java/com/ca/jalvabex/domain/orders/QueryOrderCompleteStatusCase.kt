/*
 * Queries whether an order's payment has completed, keyed by the order sn and the order patch sn.
 * Its constructor takes the repository first and the owner second, the reverse of the other cases
 * here.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.success.OrderStatusModel

import io.reactivex.Observable

/**
 * 查询订单支付完成状态
 */
class QueryOrderCompleteStatusCase(private val repository: IOrderApiRepository, owner: LifecycleOwner?) :
    LoadingNetUseCase<QueryOrderCompleteStatusRequest, OrderStatusModel, ExtraData>(owner) {

    override fun getObserver(request: QueryOrderCompleteStatusRequest): Observable<BaseResponse2<OrderStatusModel, ExtraData>> {
        // Each null id is sent as an empty string. For example, orderSn "A" with a null
        // orderPatchSn becomes ("A", "").
        return repository.queryOrderCompleteStatus(request.orderSn ?: "", request.orderPatchSn ?: "")
    }
}
