package com.ca.jalvabex.model.order.service

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 退款账户选项。selected is rewritten on the page when the user picks another account.
 */
@Keep
@Parcelize
data class RefundAccountItemBean(
    val name: String?,
    /*退款方式*/
    val refundMode: Int?,
    var selected: Boolean?,
    /*高亮（金色）说明*/
    val goldenRefundDesc: String?,
    /*普通（黑色）说明*/
    val blackRefundDesc: String?,
    /*退款方式图标*/
    val iconUrl: String? = null,
    /*退款方式旁的提示角标*/
    val tips: String? = null
) : Parcelable
