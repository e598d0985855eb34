package com.ca.jalvabex.model.order.detail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 退小费弹窗：原小费、可选保留金额与退款账户
 */
@Keep
@Parcelize
data class RefundTipsOptionModel(
    val orderSn: String?,
    val title: String?,
    val desc: String?,
    /*原小费金额*/
    val amount: String?,
    val currency: String?,
    val optionItems: List<RefundTipsOptionItemModel>?,
    val account: RefundTipsAccount?
) : Parcelable {

    /**
     * 退款账户；selected 为退回该账户开关的初始状态
     */
    @Keep
    @Parcelize
    data class RefundTipsAccount(
        val accountName: String?,
        val accountDesc: String?,
        val refundMode: Int?,
        val selected: Boolean?
    ) : Parcelable
}
