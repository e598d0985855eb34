package com.ca.jalvabex.model.order.service

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 售后申请页的退款账户信息
 */
@Keep
@Parcelize
data class AfterSalesRefundAccountBean(
    val refundAccountkeyName: String?,
    val refundAccountValueDesc: String?,
    val accountOptions: List<RefundAccountItemBean>?,
    /*选择退款账户弹窗标题*/
    val selectRefundAccountTitle: String?
) : Parcelable
