/*
 * Asks the restaurant to hurry with an order. The String request is the order sn, and the result
 * is an OrderUrgeRestaurantModel.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.OrderUrgeRestaurantModel

import io.reactivex.Observable

/**
 * 催办餐厅; the request is the order sn
 */
class OrderUrgeRestaurantUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, OrderUrgeRestaurantModel, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<OrderUrgeRestaurantModel, ExtraData>> {
        // This class matches OrderUrgeDispatchUseCase in its input, but calls urgeRestaurant
        // instead of urgeDispatch.
        return repository.urgeRestaurant(request)
    }
}
