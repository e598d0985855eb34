package com.ca.jalvabex.model.order.detail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 提交加派红包后的支付信息，用于拉起支付
 */
@Keep
@Parcelize
data class OrderDetailSubmitTopUpRedPacketResultModel(
    val orderSn: String?,
    /*补差价子单号*/
    val orderPatchSn: String?,
    val paymentOrderId: String?
) : Parcelable
