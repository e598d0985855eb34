/*
 * Fetches only the indicator list through the repository and hands the raw response to NetUseCase.
 * The Void request is ignored, and unlike SuperCouponAndIndicatorZipUseCase no onErrorReturn is
 * added, so a failed request reaches the base class as an error.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponIndicatorData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.repository.SuperCouponLandingApiRepository
import io.reactivex.Observable

class SuperCouponIndicatorUseCase(owner: LifecycleOwner,
                                  private val repository: SuperCouponLandingApiRepository
) : NetUseCase<Void, List<SuperCouponIndicatorData>, ExtraData>(owner) {

    override fun getObserver(request: Void?) : Observable<BaseResponse2<List<SuperCouponIndicatorData>, ExtraData>> {
        return repository.queryIndicatorData()
    }
}
