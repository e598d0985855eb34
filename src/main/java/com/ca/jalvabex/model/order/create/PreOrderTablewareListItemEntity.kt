package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 餐具选项。The dialog adds one trailing entry that only carries the list's bottom tip.
 */
@Parcelize
data class PreOrderTablewareListItemEntity(
    /*选项文案*/
    val text: String?,
    /*选项值，提交为 tableware_num*/
    val value: Int?,
    /*选中后底部的“记住选择”文案*/
    val bottomTips: String?,
    val type: Int?,
    val selected_icon: String?,
    val unselected_icon: String?
) : Parcelable
