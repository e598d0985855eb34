/*
 * Tells the server the home membership-renewal reminder was closed, through
 * IHomePageApiRepository.vipRenewClose; the reply has an untyped body.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.repository.IHomePageApiRepository

import io.reactivex.Observable

/**
 * 关闭首页会员续费提醒 (takes no request)
 */
class VipRenewCloseUseCase(owner: LifecycleOwner?, private val repository: IHomePageApiRepository) :
    NetUseCase<Any?, Any, ExtraData>(owner) {

    /**
     * The request is ignored, so any value, null included, sends the same call.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.vipRenewClose()
    }
}
