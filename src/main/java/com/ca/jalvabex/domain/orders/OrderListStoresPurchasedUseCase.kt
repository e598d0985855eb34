/*
 * Fetches the purchasing-agent stores shown in the order list, as a list of
 * OrderListStorePurchasedModel.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel

import io.reactivex.Observable

/**
 * 订单列表中的代购店铺 (takes no request)
 */
class OrderListStoresPurchasedUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<Any?, List<OrderListStorePurchasedModel>, ExtraData>(owner) {

    /**
     * The request is never read, so callers may pass null.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<List<OrderListStorePurchasedModel>, ExtraData>> {
        // The repository call takes no arguments and no page number. OrderStoresPurchasedUseCase,
        // by contrast, asks for one page at a time.
        return repository.queryOrderListStoresPurchased()
    }
}
