/*
 * Plugs the pay-result repository's banner-share call into LoadingNetUseCase. This class only maps
 * a request to the Observable the base class then works with.
 */
package com.ca.jalvabex.customer.app.payresult_v2.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.payresult_v2.api.OrderPaySuccessApiRepository
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import io.reactivex.Observable

/**
 * Loads what the pay-success page shares for its banner, through the pay-result API.
 */
class OrderBannerShareUseCase(
    owner: LifecycleOwner,
    private val repository: OrderPaySuccessApiRepository
) : LoadingNetUseCase<OrderBannerShareRequest, OrderBannerShareBean, ExtraData>(owner) {

    /**
     * Passes the request on unchanged and returns the repository's Observable as it is. Handling
     * the response, and any tie to the lifecycle owner, is left to the base class.
     */
    override fun getObserver(request: OrderBannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean, ExtraData>> =
        repository.queryOrderBannerShare(request)
}
