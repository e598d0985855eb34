/*
 * Fetches the current user's coupon list options through the coupon repository, using the base use
 * case's lifecycle-bound network flow with no request input.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.datasource.coupon.repository.ICouponApiRepository
import com.ca.jalvabex.model.coupon.CouponListOption

import io.reactivex.Observable

class CouponListOptionsUseCase(
    lifecycleOwner: LifecycleOwner,
    private val repository: ICouponApiRepository = CouponApiRepository.instance()
) :
    NetUseCase<Void, CouponListOption, ExtraData>(lifecycleOwner) {

    /**
     * The request is always ignored, because the query takes no parameters.
     */
    override fun getObserver(request: Void?): Observable<BaseResponse2<CouponListOption, ExtraData>> {
        return repository.queryMyCouponListOptions()
    }
}
