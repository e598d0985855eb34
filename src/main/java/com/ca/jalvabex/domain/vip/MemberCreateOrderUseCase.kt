/*
 * Creates a membership order from the card. The MemberCreateOrderRequest is passed whole to
 * VipApiRepository.memberCreateOrder, and the returned Observable of MemberCreateOrderResultBean
 * is handed back unchanged.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.model.vip.MemberCreateOrderResultBean
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

import io.reactivex.Observable

/**
 * 创建会员订单 (from the membership card)
 */
class MemberCreateOrderUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<MemberCreateOrderRequest, MemberCreateOrderResultBean, ExtraData>(owner) {

    /**
     * No fields are picked out or checked here; the request object is given to the repository
     * exactly as the caller built it.
     */
    override fun getObserver(request: MemberCreateOrderRequest): Observable<BaseResponse2<MemberCreateOrderResultBean, ExtraData>> {
        return repository.memberCreateOrder(request)
    }
}
