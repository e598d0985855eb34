/*
 * Loads the detail popup of a combined group-purchase product on the order page. It is the only
 * order use case in this package whose repository has a default, a new OrderApiRepository. It can
 * therefore be built from the lifecycle owner alone.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.request.OrderGroupPurchaseDetailRequest
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseDetailModel

import io.reactivex.Observable

/**
 * 下单页团购组合商品详情 (the detail popup of a combined group-purchase product)
 */
class OrderGroupPurchaseDetailUseCase(
    owner: LifecycleOwner?,
    private val repository: IOrderApiRepository = OrderApiRepository()
) : LoadingNetUseCase<OrderGroupPurchaseDetailRequest, OrderCreateGroupPurchaseDetailModel, ExtraData>(owner) {

    override fun getObserver(request: OrderGroupPurchaseDetailRequest): Observable<BaseResponse2<OrderCreateGroupPurchaseDetailModel, ExtraData>> {
        // The whole OrderGroupPurchaseDetailRequest is forwarded without any field being checked
        // or defaulted here.
        return repository.queryGroupPurchaseDetail(request)
    }
}
