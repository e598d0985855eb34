/*
 * Loads the super-coupon deity pack from ISuperCouponApiRepository.queryDeityPack as the same
 * DeityPackModel type that SuperCouponLandingViewData holds.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.datasource.coupon.repository.ISuperCouponApiRepository

import io.reactivex.Observable

/**
 * 神券包 of the super-coupon landing page (for no particular restaurant; takes no request).
 */
class DeityPackUseCase(owner: LifecycleOwner?, private val repository: ISuperCouponApiRepository) :
    NetUseCase<Any?, DeityPackModel, ExtraData>(owner) {

    /**
     * The request parameter is never read, so any value, null included, makes the same query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<DeityPackModel, ExtraData>> {
        return repository.queryDeityPack()
    }
}
