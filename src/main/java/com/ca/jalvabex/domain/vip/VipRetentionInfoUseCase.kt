/*
 * Exposes the repository's retention-info query as a LoadingNetUseCase: getObserver ignores its
 * request and returns the repository's Observable, whose response carries a nullable
 * VipRetentionInfoData together with ExtraData.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.model.vip.VipRetentionInfoData

import io.reactivex.Observable

/**
 * 取消续订挽留信息 (takes no request)
 */
class VipRetentionInfoUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<Any?, VipRetentionInfoData?, ExtraData>(owner) {

    /**
     * The request is never read, so callers may pass null or any value and get the same query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<VipRetentionInfoData?, ExtraData>> {
        return repository.queryVipRetentionInfo()
    }
}
