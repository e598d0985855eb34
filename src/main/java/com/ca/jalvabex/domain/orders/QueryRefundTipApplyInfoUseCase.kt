/*
 * Fetches the tip-application info for an after-sale refund by passing the request string straight
 * to the order repository and returning its Observable.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.RefundTipsApplyModel

import io.reactivex.Observable

/**
 * 售后交互：加小费申请信息; the request is the order sn
 */
class QueryRefundTipApplyInfoUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, RefundTipsApplyModel, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<RefundTipsApplyModel, ExtraData>> {
        // The string is forwarded unchanged, with no null or blank check, since the request type
        // is a non-null String.
        return repository.queryRefundTipApplyInfo(request)
    }
}
