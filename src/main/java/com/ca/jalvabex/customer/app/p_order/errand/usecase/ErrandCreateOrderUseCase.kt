/*
 * Turns an ErrandCreateOrderRequest into the repository's create-order call, as a
 * LoadingNetUseCase tied to an optional lifecycle owner; the answer type is ErrandCreateOrderData
 * with ExtraData.
 */
package com.ca.jalvabex.customer.app.p_order.errand.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCreateOrderData
import io.reactivex.Observable

/**
 * Places an errand order; the answer carries the pay number for the payment page.
 */
class ErrandCreateOrderUseCase(owner: LifecycleOwner?, private val repository: ErrandApiRepository) :
    LoadingNetUseCase<ErrandCreateOrderRequest, ErrandCreateOrderData, ExtraData>(owner) {

    /**
     * The request goes to the repository as it is. ErrandPreOrderUseCase takes the same request
     * type, so one built request can be priced first and then placed without conversion.
     */
    override fun getObserver(request: ErrandCreateOrderRequest): Observable<BaseResponse2<ErrandCreateOrderData, ExtraData>> {
        return repository.createOrder(request)
    }
}
