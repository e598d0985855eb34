package com.ca.jalvabex.model.order.detail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 退小费弹窗中的小费选项
 */
@Keep
@Parcelize
data class RefundTipsOptionItemModel(
    /*选中后保留的小费金额*/
    val selectedAmount: String?,
    var selected: Boolean?
) : Parcelable
