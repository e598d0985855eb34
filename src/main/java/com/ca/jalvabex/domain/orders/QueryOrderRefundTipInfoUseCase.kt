/*
 * Fetches the reason options for an app refund with a tip; the String request is the order sn.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel

import io.reactivex.Observable

/**
 * app退款加小费原因列表; the request is the order sn
 */
class QueryOrderRefundTipInfoUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String, RefundTipsOptionModel, ExtraData>(owner) {

    override fun getObserver(request: String): Observable<BaseResponse2<RefundTipsOptionModel, ExtraData>> {
        // The sn is non-null by type and is passed unchanged, with no fallback.
        return repository.queryOrderRefundTipInfo(request)
    }
}
