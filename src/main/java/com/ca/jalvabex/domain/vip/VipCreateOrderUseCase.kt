/*
 * Creates a membership order from a restaurant's membership offer. The VipInfoRequest is handed
 * whole to VipApiRepository.createVipOrder, and its Observable of CreateVipOrderData is returned.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.CreateVipOrderData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

import io.reactivex.Observable

/**
 * 创建会员订单 (from the restaurant's membership offer)
 */
class VipCreateOrderUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<VipInfoRequest, CreateVipOrderData, ExtraData>(owner) {

    override fun getObserver(request: VipInfoRequest): Observable<BaseResponse2<CreateVipOrderData, ExtraData>> {
        // The request goes through unmapped; nothing is checked or added here before the
        // repository sees it.
        return repository.createVipOrder(request)
    }
}
