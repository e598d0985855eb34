/*
 * Requests the membership unsubscribe and refund. The membership record id string goes straight to
 * VipApiRepository.doVipRefund, and the result type is a nullable VipRefundResultData.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRefundResultData

import io.reactivex.Observable

/**
 * 会员退订退款; the request is the membership record's id (statusDetailId)
 */
class VipDoUnsubscribeUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<String?, VipRefundResultData?, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<VipRefundResultData?, ExtraData>> {
        // The id is not checked here, so a null request is passed on to doVipRefund as null.
        return repository.doVipRefund(request)
    }
}
