/*
 * Fetches the membership manager page info as VipManagerInfoData through
 * VipApiRepository.queryVipManagerInfo, and returns that Observable unchanged.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.customer.app.p_user.vip.model.VipManagerInfoData

import io.reactivex.Observable

/**
 * 会员管理页信息 (takes no request)
 */
class VipManagerInfoUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<Any?, VipManagerInfoData, ExtraData>(owner) {

    /**
     * The request is ignored, so callers may pass null and every call makes the same query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<VipManagerInfoData, ExtraData>> {
        return repository.queryVipManagerInfo()
    }
}
