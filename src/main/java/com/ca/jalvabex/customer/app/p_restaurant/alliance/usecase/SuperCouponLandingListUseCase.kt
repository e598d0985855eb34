/*
 * Fetches only the super coupon list through the repository on a LoadingNetUseCase base. The Void
 * request is ignored and, unlike the zip use case, errors are not replaced with a placeholder
 * response, so they pass to the base class unchanged.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponLandingData
import com.ca.jalvabex.customer.app.p_restaurant.alliance.repository.SuperCouponLandingApiRepository
import io.reactivex.Observable

class SuperCouponLandingListUseCase(owner: LifecycleOwner,
                                    private val repository: SuperCouponLandingApiRepository
) : LoadingNetUseCase<Void, SuperCouponLandingData, ExtraData>(owner) {

    override fun getObserver(request: Void?) : Observable<BaseResponse2<SuperCouponLandingData, ExtraData>> {
        return repository.querySuperCouponList()
    }
}
