/*
 * Feeds LoadingNetUseCase the create-order Observable for a VipInfoRequest, for the payment step.
 * The owner goes straight to the base class, and the internal constructor limits creation to this
 * module.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.repository.VipApiRepository

import io.reactivex.Observable

/**
 *Describe  : 支付下单
 */
class VipCreateOrderUseCase internal constructor (
    owner: LifecycleOwner,
    private val repository: VipApiRepository
) : LoadingNetUseCase<VipInfoRequest, CreateVipOrderData, ExtraData>(owner) {
    override fun getObserver(request: VipInfoRequest): Observable<BaseResponse2<CreateVipOrderData, ExtraData>> {
      // The result data is CreateVipOrderData, unlike the VipSimpleInfoData of the pre-order step.
      return repository.createVipOrder(request)
    }
}
