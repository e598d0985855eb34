/*
 * Fetches deity pack data by passing the request straight to the super coupon landing repository.
 */
package com.ca.jalvabex.customer.app.p_coupon.deitypack.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_restaurant.alliance.repository.SuperCouponLandingApiRepository
import io.reactivex.Observable

class DeityPackUseCase(
    owner: LifecycleOwner,
    private val repository: SuperCouponLandingApiRepository
) : NetUseCase<DeityPackRequest, DeityPackModel, ExtraData>(owner) {
    /**
     * Overrides the base network hook and returns the repository's observable unchanged, so any
     * mapping, threading or error handling comes from queryDeityPack or NetUseCase.
     */
    override fun getObserver(params: DeityPackRequest): Observable<BaseResponse2<DeityPackModel, ExtraData>> {
        return repository.queryDeityPack(params)
    }
}
