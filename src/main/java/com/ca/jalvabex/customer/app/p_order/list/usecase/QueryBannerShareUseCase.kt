/*
 * Wraps the hybrid repository's banner share query in a NetUseCase tied to the given lifecycle
 * owner. The caller passes the banner's link, which is put into the pay-result
 * OrderBannerShareRequest, and the response goes back to the caller as is.
 */
package com.ca.jalvabex.customer.app.p_order.list.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.datasource.hybrid.repository.IHybridApiRepository
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import io.reactivex.Observable

/**
 * Builds the share content of the order-list banner for its link (same endpoint as the
 * pay-success banner's share).
 */
class QueryBannerShareUseCase(
    owner: LifecycleOwner?,
    private val repository: IHybridApiRepository = HybridApiRepository()
) : NetUseCase<QueryBannerShareUseCase.BannerShareRequest, OrderBannerShareBean?, ExtraData>(owner) {

    /**
     * The link may be null and is passed on unchanged.
     */
    data class BannerShareRequest(val sourceLink: String?)

    @Suppress("UNCHECKED_CAST")
    override fun getObserver(request: BannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean?, ExtraData>> {
        /**
         * The cast only retypes the response to the nullable-data type this use case declares.
         * Generic types are erased at run time, so the cast checks only that the object is a
         * BaseResponse2.
         */
        return repository.queryOrderBannerShare(OrderBannerShareRequest(request.sourceLink))
            .map { response -> response as BaseResponse2<OrderBannerShareBean?, ExtraData> }
    }
}
