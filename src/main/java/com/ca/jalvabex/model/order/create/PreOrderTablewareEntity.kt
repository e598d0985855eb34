package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 餐具选择弹窗的内容
 */
@Parcelize
data class PreOrderTablewareEntity(
    val title: String?,
    val sub_title: String?,
    val list: List<PreOrderTablewareListItemEntity>?,
    /*列表底部的提示*/
    val bottom_tips: String?
) : Parcelable
