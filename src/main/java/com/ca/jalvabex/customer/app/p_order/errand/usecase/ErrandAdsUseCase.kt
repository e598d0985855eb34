/*
 * Wraps the ads query of ErrandApiRepository as a NetUseCase bound to an optional lifecycle owner,
 * giving ErrandAdsData with ExtraData.
 */
package com.ca.jalvabex.customer.app.p_order.errand.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAdsData
import io.reactivex.Observable

/**
 * Loads the errand landing page's ads; takes no request.
 */
class ErrandAdsUseCase(owner: LifecycleOwner?, private val repository: ErrandApiRepository) :
    NetUseCase<Any?, ErrandAdsData, ExtraData>(owner) {

    /**
     * The request type is Any? and goes unused, so any value, null included, gives the same query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<ErrandAdsData, ExtraData>> {
        return repository.queryAds()
    }
}
