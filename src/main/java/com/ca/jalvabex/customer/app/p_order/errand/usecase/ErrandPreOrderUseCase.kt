/*
 * Sends an ErrandCreateOrderRequest to the repository's pre-order call to get an
 * ErrandPreOrderData price, as a LoadingNetUseCase bound to an optional lifecycle owner.
 */
package com.ca.jalvabex.customer.app.p_order.errand.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import io.reactivex.Observable

/**
 * Prices an errand order before it is placed.
 */
class ErrandPreOrderUseCase(owner: LifecycleOwner?, private val repository: ErrandApiRepository) :
    LoadingNetUseCase<ErrandCreateOrderRequest, ErrandPreOrderData, ExtraData>(owner) {

    /**
     * Takes the same request type as ErrandCreateOrderUseCase, so the request priced here can be
     * submitted unchanged.
     */
    override fun getObserver(request: ErrandCreateOrderRequest): Observable<BaseResponse2<ErrandPreOrderData, ExtraData>> {
        return repository.preOrder(request)
    }
}
