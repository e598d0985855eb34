/*
 * Feeds LoadingNetUseCase the pre-order Observable for a VipInfoRequest, yielding
 * VipSimpleInfoData. The owner goes straight to the base class, and the internal constructor
 * limits creation to this module.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData
import com.ca.jalvabex.customer.app.p_restaurant.vip.repository.VipApiRepository

import io.reactivex.Observable

/**
 *Describe  : 预下单
 */
class VipPreOrderUseCase internal constructor(
    owner: LifecycleOwner,
    private val repository: VipApiRepository
) : LoadingNetUseCase<VipInfoRequest, VipSimpleInfoData, ExtraData>(owner) {

    override fun getObserver(request: VipInfoRequest): Observable<BaseResponse2<VipSimpleInfoData, ExtraData>> {
        // Takes the same request type as VipCreateOrderUseCase, so one built request can serve
        // both steps.
        return repository.requestVipPreOrder(request)
    }
}
