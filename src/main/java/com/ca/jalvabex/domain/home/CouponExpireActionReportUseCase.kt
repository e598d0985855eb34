/*
 * Reports an action on the coupon-expiry widget through
 * HomePageApiRepository.reportCouponExpireAction. Unlike the other home use cases, it depends on
 * the concrete repository class rather than an interface.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.home.repository.HomePageApiRepository
import io.reactivex.Observable

/**
 * 优惠卷过期组件操作上报: the request is the action type (CouponExpireViewAction: load, close, jump).
 */
class CouponExpireActionReportUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: HomePageApiRepository
) : NetUseCase<String, Any, ExtraData>(owner) {

    /**
     * The override accepts String? although the type argument is String, and orEmpty turns null
     * into an empty string, so the report is still sent without an action.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<Any, ExtraData>> =
        repository.reportCouponExpireAction(request.orEmpty())
}
