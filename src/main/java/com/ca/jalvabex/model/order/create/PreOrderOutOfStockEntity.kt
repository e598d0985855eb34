package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 下单页“缺货时”卡片。selectedValue and desc change in place when the user picks an option, so
 * the create-order request sends the new choice.
 */
@Parcelize
data class PreOrderOutOfStockEntity(
    val title: String?,
    /*当前选项的文案*/
    var desc: String?,
    /*当前选项的值*/
    var selectedValue: String?,
    val outOfStockInfo: MutableList<PreOrderOutOfStockInfo>?
) : Parcelable
