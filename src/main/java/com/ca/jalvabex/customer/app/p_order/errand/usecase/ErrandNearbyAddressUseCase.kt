/*
 * Turns an ErrandNearbyAddressRequest into the repository's nearby-address query, as a NetUseCase
 * bound to an optional lifecycle owner; the typed answer is ErrandNearbyAddressData with
 * ExtraData.
 */
package com.ca.jalvabex.customer.app.p_order.errand.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandNearbyAddressRequest
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandNearbyAddressData
import io.reactivex.Observable

/**
 * Finds the address around a map point on the errand landing page.
 */
class ErrandNearbyAddressUseCase(owner: LifecycleOwner?, private val repository: ErrandApiRepository) :
    NetUseCase<ErrandNearbyAddressRequest, ErrandNearbyAddressData, ExtraData>(owner) {

    /**
     * Only builds the observable; an answer without usable data is what
     * ErrandDataErrorReportUtil.reportGeoAddressDataError reports.
     */
    override fun getObserver(request: ErrandNearbyAddressRequest): Observable<BaseResponse2<ErrandNearbyAddressData, ExtraData>> {
        return repository.queryNearbyAddress(request)
    }
}
