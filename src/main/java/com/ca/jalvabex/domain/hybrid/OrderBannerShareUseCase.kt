/*
 * Exposes the hybrid repository's order-banner share query as a LoadingNetUseCase, which here
 * takes a non-null lifecycle owner, unlike the nullable owner the NetUseCase wrappers accept.
 */
package com.ca.jalvabex.domain.hybrid

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.hybrid.repository.IHybridApiRepository
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import io.reactivex.Observable

class OrderBannerShareUseCase constructor(
    owner: LifecycleOwner,
    private val repository: IHybridApiRepository
) : LoadingNetUseCase<OrderBannerShareRequest, OrderBannerShareBean, ExtraData>(owner) {
    /**
     * The request is non-null here and passes unchanged to queryOrderBannerShare, whose Observable
     * is returned as is.
     */
    override fun getObserver(request: OrderBannerShareRequest):
            Observable<BaseResponse2<OrderBannerShareBean, ExtraData>> = repository.queryOrderBannerShare(request)
}
