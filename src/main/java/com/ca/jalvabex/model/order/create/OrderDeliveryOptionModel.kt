/*
 * Holds the grouped delivery options; the chosen group is not stored but found by scanning for the
 * selected flag.
 */
package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc: 下单页/地址详情页的配送选项
 */
@Parcelize
data class OrderDeliveryOptionModel(
    val title: String?,
    //配送选项分组
    val optionList: List<OrderDeliveryOptionsGroupModel>?,
    //金额提示
    val amountPrompt: String?,
    //不使用配送选项时的文案
    val noUseText: String?,
    //是否在外部展示
    val showOutSide: Boolean?
) : Parcelable {
    /**
     * 当前选中的分组；没有时为 null
     */
    fun findSelectedOptionGroup(): OrderDeliveryOptionsGroupModel? {
        // If several groups are flagged, the earliest one wins.
        return optionList?.firstOrNull { it.isSelected }
    }
}
