/*
 * Reports that the user chose to keep the membership by passing the request's source to
 * VipApiRepository.reportContinueToUseEvent. The payload type is Unit.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository

import io.reactivex.Observable

/**
 * 上报用户选择继续使用会员
 */
class VipContinueToUseUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<VipContinueToUseRequest, Unit, ExtraData>(owner) {

    override fun getObserver(request: VipContinueToUseRequest): Observable<BaseResponse2<Unit, ExtraData>> {
        // source is the only field of VipContinueToUseRequest and is non-null, so it is always
        // sent.
        return repository.reportContinueToUseEvent(request.source)
    }
}
