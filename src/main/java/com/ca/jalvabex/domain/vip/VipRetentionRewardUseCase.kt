/*
 * Exposes the repository's retention-reward call as a LoadingNetUseCase whose response body type
 * is Unit, so callers only learn success or failure and the ExtraData.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository

import io.reactivex.Observable

/**
 * 领取取消续订挽留奖励 (takes no request)
 */
class VipRetentionRewardUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<Any?, Unit, ExtraData>(owner) {

    /**
     * Any request value, null included, leads to the same repository call.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<Unit, ExtraData>> {
        return repository.retentionReward()
    }
}
