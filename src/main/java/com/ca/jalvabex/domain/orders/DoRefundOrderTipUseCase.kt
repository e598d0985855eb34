/*
 * Submits a refund-with-tip application by unpacking a DoRefundOrderTipRequestModel into four
 * repository arguments.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.domain.orders.request.DoRefundOrderTipRequestModel

import io.reactivex.Observable

/**
 * 退款加小费申请
 */
class DoRefundOrderTipUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<DoRefundOrderTipRequestModel, Any, ExtraData>(owner) {

    override fun getObserver(request: DoRefundOrderTipRequestModel): Observable<BaseResponse2<Any, ExtraData>> {
        // The arguments follow doRefundOrderTip's order: orderSn, modifyAmount, refundMode,
        // refundPageSource. The three strings fall back to an empty string when null, while
        // refundMode is passed as it stands.
        return repository.doRefundOrderTip(
            request.orderSn ?: "",
            request.modifyAmount ?: "",
            request.refundMode,
            request.refundPageSource ?: ""
        )
    }
}
