/*
 * All fields are nullable and parcelled by Parcelize; refundNo defaults to null, so it can be left
 * out when building one.
 */
package com.ca.jalvabex.model.order.aftersale

import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesRefundStatus
import kotlinx.parcelize.Parcelize

/**
 * 售后详情的退款信息：退款状态、撤销/申请客服介入按钮、原路退回按钮
 */
@Parcelize
data class RefundInfosModel(
    val refundStatusInfo: RefundStatusInfo?,
    val refundButtonEnumStatus: AfterSalesRefundStatus?,
    val returnOriginalButton: ReturnOriginalButtonModel?,
    /** 退款单号: the refund the return-account and cancel buttons act on */
    val refundNo: String? = null
) : Parcelable {

    @Parcelize
    data class RefundStatusInfo(
        val refundStatusDesc: String?,
        val refundAccount: String?,
        val refundAmount: String?
    ) : Parcelable
}
