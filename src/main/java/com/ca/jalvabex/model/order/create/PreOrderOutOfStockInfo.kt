package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 缺货处理方式的一个选项
 */
@Parcelize
data class PreOrderOutOfStockInfo(
    val text: String?,
    /*选项值，提交为缺货处理方式*/
    val value: String?
) : Parcelable
