/*
 * Declares the refund-account query, which returns an RxJava Observable of a BaseResponse2 holding
 * an OrderReturnAccountModel and ExtraData.
 */
package com.ca.jalvabex.customer.app.p_order.detail.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.order.service.OrderReturnAccountModel

import io.reactivex.Observable

interface IOrderDetailRepository {
    /**
     * Three keys are nullable strings, while businessType is a plain Int.
     */
    fun queryRefundAccount(
        orderSn: String?,
        orderRefundPhase: String?,
        refundNo: String?,
        businessType: Int
    ): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>>
}
