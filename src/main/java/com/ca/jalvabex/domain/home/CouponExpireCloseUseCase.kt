/*
 * Wraps the repository's coupon-expiry close call as a network use case bound to an optional
 * lifecycle owner.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.home.repository.HomePageApiRepository
import io.reactivex.Observable

class CouponExpireCloseUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: HomePageApiRepository
) : NetUseCase<Unit, Any, ExtraData>(owner) {
    /**
     * The request type is Unit, so the argument is ignored.
     */
    override fun getObserver(request: Unit?): Observable<BaseResponse2<Any, ExtraData>> = repository.couponExpireClose()
}
