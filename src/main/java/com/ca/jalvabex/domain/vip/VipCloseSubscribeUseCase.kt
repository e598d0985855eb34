/*
 * Turns off the membership's auto-renewal. The four fields of VipCloseVipSubscribeRequest are
 * passed as separate arguments to VipApiRepository.closeVipSubscribe, whose result carries no
 * data.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository

import io.reactivex.Observable

/**
 * 关闭会员自动续订
 */
class VipCloseSubscribeUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<VipCloseVipSubscribeRequest, Unit?, ExtraData>(owner) {

    override fun getObserver(request: VipCloseVipSubscribeRequest): Observable<BaseResponse2<Unit?, ExtraData>> {
        // Arguments go in the order reasonDescription, reasonType, retentionStatus, source. Only
        // source is non-null in the request type.
        return repository.closeVipSubscribe(
            request.reasonDescription,
            request.reasonType,
            request.retentionStatus,
            request.source
        )
    }
}
