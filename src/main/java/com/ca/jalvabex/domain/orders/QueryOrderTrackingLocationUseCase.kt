/*
 * A coroutine use case that fetches an order's tracking location by passing the params' order
 * number and first-request flag to the repository.
 */
package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationBean

class QueryOrderTrackingLocationUseCase(private val repository: IOrderApiRepository) :
    CoroutineUseCase<QueryOrderTrackingLocationParams, OrderTrackingLocationBean>() {
    /**
     * Returns the repository's response as is, with no mapping or error handling here.
     */
    override suspend fun execute(request: QueryOrderTrackingLocationParams): BaseResponse2<OrderTrackingLocationBean, ExtraData> =
        repository.queryOrderTrackingLocation(request.orderSn, request.firstRequestFlag)

}
