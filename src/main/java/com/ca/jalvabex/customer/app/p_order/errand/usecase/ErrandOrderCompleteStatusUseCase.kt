package com.ca.jalvabex.customer.app.p_order.errand.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.model.order.success.OrderStatusModel
import io.reactivex.Observable

/**
 * Asks the server whether an errand order is paid (by order number), after the payment page reported success.
 */
class ErrandOrderCompleteStatusUseCase(owner: LifecycleOwner?, private val repository: ErrandApiRepository) :
    NetUseCase<String, OrderStatusModel, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<OrderStatusModel, ExtraData>> {
        return repository.queryOrderCompleteStatus(request)
    }
}
